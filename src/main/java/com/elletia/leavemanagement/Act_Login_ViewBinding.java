/*
 * Used by ButterKnife.bind in Act_Login: assigns the mobile, OTP and team-id text fields and the
 * root layout by view id. It also wires the send button to OnVerifyButonClick and the OTP button
 * to OnOtpVerifyButonClick through debouncing listeners. Each lookup throws if the id is missing
 * or the view has a different type, so the layout and these fields must change together. unbind is
 * empty, so nothing is released.
 */
package com.elletia.leavemanagement;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Login_ViewBinding implements Unbinder {

    public Act_Login_ViewBinding(final Act_Login target, View source) {
        target.edtMobile = Utils.findRequiredViewAsType(source, R.id.id_forgot_edt_mobile, "field 'edtMobile'", AppCompatEditText.class);
        target.edtOtp = Utils.findRequiredViewAsType(source, R.id.id_forgot_edt_otp, "field 'edtOtp'", AppCompatEditText.class);
        // edtTeamId is bound to the view with id id_forgot_edt_username; Act_Login treats its text
        // as the team id.
        target.edtTeamId = Utils.findRequiredViewAsType(source, R.id.id_forgot_edt_username, "field 'edtTeamId'", AppCompatEditText.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_login, "field 'mainLayout'", RelativeLayout.class);

        View verifyButton = Utils.findRequiredView(source, R.id.id_forgot_btn_verify, "method 'OnVerifyButonClick'");
        // Debouncing drops a second tap that arrives before the first has been handled, so one tap
        // sends one OTP request.
        verifyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnVerifyButonClick();
            }
        });

        View otpVerifyButton = Utils.findRequiredView(source, R.id.id_otp_btn_verify, "method 'OnOtpVerifyButonClick'");
        otpVerifyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnOtpVerifyButonClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
