/*
 * Settings screen whose only control is a switch that turns fingerprint login on or off; the state
 * is the preference "IsUserAuthenticatedWithFingerPrint". Turning the switch on starts a chain.
 * enableFingerprint checks the hardware and enrolled fingerprints, requestBiometricPermission asks
 * for the matching permission through Dexter, and showFingerprintPrompt runs a biometric prompt.
 * Only a successful prompt writes Keys.boolTrue; a failed check sets the switch back off. Turning
 * the switch off calls LoginHelper.disableFingerprintLogin, and Act_Login reads the same
 * preference to choose between fingerprint and OTP login.
 */
package com.elletia.leavemanagement;

import android.Manifest;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elletia.lib_mworld.Keys;

import app.common.LoginHelper;
import app.common.PreferenceHelper;
import biometric.BiometricHost;
import biometric.BiometricListener;
import logging.Logger;

import java.util.List;

public class Act_Settings extends AppCompatActivity {

    public AppCompatActivity activity;

    public SwitchMaterial fingerprintSwitch;
    public RelativeLayout mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act__settings);

        activity = this;

        Toolbar actionBarToolbar = findViewById(R.id.toolbar_settings);
        TextView tv_title = actionBarToolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(actionBarToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayHomeAsUpEnabled(true);

        // Unlike the other screens, these views are found with findViewById and not through
        // ButterKnife.
        fingerprintSwitch = findViewById(R.id.switch_fingerprint);
        mainLayout = findViewById(R.id.main_layout_settings);

        String isUserAuthenticatedWithFingerPrint = PreferenceHelper.getString(activity, "IsUserAuthenticatedWithFingerPrint", Keys.boolFalse);

        // Only an exact Keys.boolTrue checks the switch. This runs before the listener is
        // attached, so setting the initial state does not start the enable chain.
        if (isUserAuthenticatedWithFingerPrint.equals(Keys.boolTrue)) {
            fingerprintSwitch.setChecked(true);
        } else {
            fingerprintSwitch.setChecked(false);
        }

        // The listener fires on every change of state, including setChecked calls from code.
        // Resetting the switch to false after a failed check therefore also calls
        // disableFingerprintLogin.
        fingerprintSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                enableFingerprint();
            } else {
                LoginHelper.disableFingerprintLogin();
            }
        });
    }

    public void enableFingerprint() {
        // FingerprintManager exists only from API 23 (M), so all the checks are inside this
        // branch.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            FingerprintManager mFingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);

            // A missing service or missing hardware both reset the switch and show the unsupported
            // message.
            if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()) {
                fingerprintSwitch.setChecked(false);
                LoginHelper.showMessage(mainLayout, "Your device doesn't support fingerprint authentication");

            } else {

                // Enrolled fingerprints lead on to the permission step; none enrolled resets the
                // switch and shows a message.
                if (mFingerprintManager.hasEnrolledFingerprints()) {

                    requestBiometricPermission();
                } else {
                    fingerprintSwitch.setChecked(false);
                    LoginHelper.showMessage(mainLayout, "Your are not enrolled any fingerprints to authenticate with");
                }
            }

        }
    }

    public void showFingerprintPrompt() {

        // The prompt's title, subtitle, description and cancel text all come from string
        // resources.
        BiometricHost.Builder builder = new BiometricHost.Builder(activity);

        builder.title = getResources().getString(R.string.fingerprint_dialog_title);
        builder.subtitle = getResources().getString(R.string.fingerprint_dialog_subtitle);
        builder.description = getResources().getString(R.string.fingerprint_dialog_description);
        builder.cancelButtonText = getResources().getString(R.string.fingerprint_dialog_cancle_button);

        BiometricHost mBiometricHost = new BiometricHost(builder);
        mBiometricHost.authenticate(new BiometricListener() {
            @Override
            public void onAuthenticationFailed() {
                fingerprintSwitch.setChecked(false);
                Logger.root.log("Fingerprint : onAuthenticationFailed");

            }

            @Override
            public void onAuthenticationSucceeded() {
                // The preference is written before the switch is checked. The switch is normally
                // already on at this point, so setChecked(true) causes no change and does not
                // start the enable chain again.
                PreferenceHelper.setString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", Keys.boolTrue);
                fingerprintSwitch.setChecked(true);


            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Logger.root.log("Fingerprint : onAuthenticationError : %s", errString);
                fingerprintSwitch.setChecked(false);

            }

            @Override
            public void onPermissionNotGranted() {
                // Loops back to the permission request, which shows this prompt again once
                // permission is granted.
                requestBiometricPermission();

            }

            @Override
            public void onAuthenticationInternalError(String errString) {

                Logger.root.log("Fingerprint : onBiometricAuthenticationInternalError : %s", errString);
                fingerprintSwitch.setChecked(false);
            }

            @Override
            public void onBiometricsNotAvailable() {
                LoginHelper.showMessage(mainLayout, "The device does not have any biometrics registered in the device.");
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                Logger.root.log("Fingerprint : onAuthenticationHelp : %s", helpString);

            }

            @Override
            public void onAuthenticationCancelled() {
                // Cancelling clears fingerprint login here, and unchecking fires the listener,
                // which calls disableFingerprintLogin a second time.
                LoginHelper.disableFingerprintLogin();
                fingerprintSwitch.setChecked(false);
            }

            @Override
            public void onSdkVersionNotSupported() {

            }

            @Override
            public void onBiometricsNotSupported() {

            }

        });
    }

    public void requestBiometricPermission() {
        // Asks for USE_BIOMETRIC on API 28 (P) and above and USE_FINGERPRINT below. If every
        // permission is granted the prompt is shown; otherwise a message asks the user to grant
        // it. onSameThread delivers the callbacks on the calling thread.
        Dexter.withActivity(this).withPermissions(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    showFingerprintPrompt();


                } else {
                    report.isAnyPermissionPermanentlyDenied();
                    LoginHelper.showMessage(mainLayout, "You need to grant permission before using an app.");
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Lets the system permission dialog continue without showing a rationale first.
                token.continuePermissionRequest();
            }
        }).

                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Dexter errors are only logged; the switch and preferences are not
                        // changed.
                        Log.e("Permission", "Error Occured " + error.toString());
                    }
                })

                .
                        onSameThread()

                .check();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in onCreate; it finishes the screen, and the item
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
