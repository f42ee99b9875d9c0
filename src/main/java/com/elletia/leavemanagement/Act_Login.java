/*
 * Logs the user in with a team id and a ten-digit mobile number. The first button validates the
 * input and then either runs fingerprint authentication, when that is enabled in preferences, or
 * posts a SendOtpRequest. While the activity is started it receives OtpResponse and TeamToken
 * events on the main thread. A 200 OtpResponse flips the card to its OTP side, where the second
 * button posts a VerifyOtpRequest. A TeamToken saves the mobile number and team id and opens the
 * dashboard. The static pendingTeamId carries the entered team id from the first step to the
 * second.
 */
package com.elletia.leavemanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.elletia.lib_mworld.Keys;
import com.elletia.lib_mworld.Urls;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import app.common.LoadingDialog;
import app.common.LoginHelper;
import app.common.PreferenceHelper;
import app.otp.request.OtpResponse;
import app.otp.request.SendOtpRequest;
import app.otp.request.TeamToken;
import app.otp.request.VerifyOtpRequest;
import biometric.BiometricHost;
import biometric.BiometricListener;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Act_Login extends AppCompatActivity {


    public AppCompatActivity activity;
    public RelativeLayout mainLayout;
    /**
     * Created in onCreate, shown before each request, and dismissed in both event handlers through
     * its dialog field.
     */
    public LoadingDialog loader;

    // Team id entered with the mobile number, sent again with the OTP
    public static String pendingTeamId;

    /**
     * These fields are assigned by Act_Login_ViewBinding during ButterKnife.bind.
     */
    public AppCompatEditText edtMobile;
    public AppCompatEditText edtOtp;
    public AppCompatEditText edtTeamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act__login);

        activity = this;


        ButterKnife.bind(this);

        loader = new LoadingDialog(activity);

        EasyFlipView easyFlipView = findViewById(R.id.id_layout_flip_view);


        String strTeamId = PreferenceHelper.getString(MyApp.context, "TeamId", "");
        String strMobileNumber = PreferenceHelper.getString(MyApp.context, "MobileNumber", "");


        // Both stored values must be longer than two characters to prefill the fields. For
        // example, a TeamId of "12" leaves both fields empty, and so do the empty strings that
        // logout writes.
        if (strTeamId.length() > 2 && strMobileNumber.length() > 2) {

            edtMobile.setText("" + PreferenceHelper.getString(MyApp.context, "MobileNumber", ""));
            edtTeamId.setText("" + PreferenceHelper.getString(MyApp.context, "TeamId", ""));
        } else {


            edtMobile.setText("");
            edtTeamId.setText("");
        }
    }


    /**
     * Empty number or empty team id shows "fill correct details". Any number whose length is not
     * exactly ten shows the mobile message; for example "98765" has five characters and is
     * rejected. Only the length is checked, not the characters.
     */
    public void OnVerifyButonClick() {
        boolean isErrorStatus = false;
        String strNumber = edtMobile.getText().toString();
        String strTeamID = edtTeamId.getText().toString();


        if (!TextUtils.isEmpty(strNumber)) {
            if (strNumber.length() < 10 || strNumber.length() > 10) {
                Toast.makeText(this, "Please Enter Valid Mobile Number!", Toast.LENGTH_SHORT).show();
                isErrorStatus = true;
            } else if (TextUtils.isEmpty(strTeamID)) {
                Toast.makeText(this, "Please fill correct details!", Toast.LENGTH_SHORT).show();
                isErrorStatus = true;
            }
        } else {
            Toast.makeText(this, "Please fill correct details!", Toast.LENGTH_SHORT).show();
            isErrorStatus = true;
        }
        if (!isErrorStatus) {
            // Set before either branch, so the OTP request and onOtpVerified both use the team id
            // entered here.
            pendingTeamId = strTeamID;

            String isUserAuthenticatedWithFingerPrint = PreferenceHelper.getString(activity, "IsUserAuthenticatedWithFingerPrint", Keys.boolFalse);
            // Any stored value other than Keys.boolFalse counts as enabled, and a missing
            // preference defaults to boolFalse, which gives the OTP path.
            Boolean isUserAuthenticatedWithFingerPrintActive = !isUserAuthenticatedWithFingerPrint.equals(Keys.boolFalse);

            if (isUserAuthenticatedWithFingerPrintActive) {

                // The fingerprint path sends no OTP request, and a success there opens the
                // dashboard without writing the entered values to preferences.
                authenticateWithFingerprint();

            } else {
                loader.show();
                // The success lambda hands the entered team id and the raw reply to LoginHelper,
                // and errors go to LoginHelper.onSendOtpError. The request runs on MyApp's shared
                // queue.
                SendOtpRequest request = new SendOtpRequest(Request.Method.POST, Urls.loginUrl, response -> {
                    LoginHelper.onSendOtpReply(strTeamID, response);
                }, LoginHelper::onSendOtpError, strTeamID, strNumber);

                MyApp.getInstance().addToRequestQueue(request);
            }
        }
    }


    public void OnOtpVerifyButonClick() {
        Editable editableOTP = edtOtp.getText();
        String strOTP = editableOTP.toString();

        if (TextUtils.isEmpty(strOTP)) {
            Toasty.error(activity, "Please Enter Otp!", Toast.LENGTH_SHORT, true).show();
        } else {
            loader.show();
            // The OTP text is converted with Integer.valueOf and sent together with pendingTeamId
            // and "0". The reply lambda passes "0", not pendingTeamId, as the team id to
            // LoginHelper.
            VerifyOtpRequest request = new VerifyOtpRequest(Request.Method.POST, Urls.loginUrl, response -> {
                String strTeamId = String.valueOf(0);
                LoginHelper.onVerifyOtpReply(strTeamId, response);
            }, LoginHelper::onVerifyOtpError, Integer.valueOf(strOTP), pendingTeamId, String.valueOf(0));

            MyApp.getInstance().addToRequestQueue(request);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events posted while
        // the activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // A reply to either request: an OTP sent turns the card to the OTP side, anything else shows its message
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpResponse(OtpResponse response) {
        loader.dialog.dismiss();
        // Only statusCode 200 turns the card to the OTP side; any other code shows the reply's
        // message on mainLayout.
        if (response.statusCode == 200) {
            ((EasyFlipView) findViewById(R.id.id_layout_flip_view)).flipTheView();
        } else {
            LoginHelper.showMessage(mainLayout, response.message);
        }
    }

    // The OTP was verified: keep the login as entered and open the dashboard
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpVerified(TeamToken token) {
        loader.dialog.dismiss();
        // The mobile number is read from the field at the moment the event arrives, and the team
        // id comes from pendingTeamId.
        PreferenceHelper.setString(MyApp.context, "MobileNumber", edtMobile.getText().toString());
        PreferenceHelper.setString(MyApp.context, "TeamId", pendingTeamId);
        startActivity(new Intent(activity, Act_Dashboard.class));
        finish();
    }

    /**
     * Only success has an effect: it opens the dashboard and closes the login screen. Every
     * failure, cancel or missing-hardware callback is empty, so the user stays on this screen with
     * no message.
     */
    public void authenticateWithFingerprint() {

        BiometricHost.Builder builder = new BiometricHost.Builder(activity);

        builder.title = getResources().getString(R.string.fingerprint_dialog_title);
        builder.cancelButtonText = getResources().getString(R.string.fingerprint_dialog_cancle_button);

        BiometricHost mBiometricHost = new BiometricHost(builder);
        mBiometricHost.authenticate(new BiometricListener() {
            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onAuthenticationSucceeded() {
                startActivity(new Intent(activity, Act_Dashboard.class));
                finish();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
            }

            @Override
            public void onPermissionNotGranted() {
            }

            @Override
            public void onAuthenticationInternalError(String errString) {
            }

            @Override
            public void onBiometricsNotAvailable() {
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationCancelled() {
            }

            @Override
            public void onSdkVersionNotSupported() {
            }


            @Override
            public void onBiometricsNotSupported() {
            }

        });
    }
}
