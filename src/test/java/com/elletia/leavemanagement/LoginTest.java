/*
 * Tests the OTP login on Act_Login against the running backend. login fills the mobile and team
 * fields and taps the request button. requestOtp waits for the loader dialog to close, which marks
 * the reply's arrival, and verify does the same for the OTP. Outcomes are read from the side of
 * the card that is shown, toasts and snackbars, the started screen, and the stored preferences.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.AesCipher;
import app.common.PreferenceHelper;

public class LoginTest extends AppTest {

    public Act_Login login(String mobile, String team) {
        Act_Login login = open(Act_Login.class, null);
        login.edtMobile.setText(mobile);
        login.edtTeamId.setText(team);
        login.findViewById(R.id.id_forgot_btn_verify).performClick();
        return login;
    }

    public Act_Login requestOtp(String mobile, String team) throws InterruptedException {
        Act_Login login = login(mobile, team);
        // The loader must be up right after the tap, so the wait below is for this request's reply
        // and not for a dialog that was never shown.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        await(() -> !loader.isShowing());
        return login;
    }

    public void verify(Act_Login login, String otp) throws InterruptedException {
        // Pending main-looper work from the request's reply runs first, before the OTP is typed.
        shadowOf(getMainLooper()).idle();
        login.edtOtp.setText(otp);
        login.findViewById(R.id.id_otp_btn_verify).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        await(() -> !loader.isShowing());
    }

    @Test
    public void requestedOtpTurnsTheCardToTheOtpSide() throws Exception {
        Act_Login login = requestOtp("9876543210", "TEAM01");
        assertTrue(login.edtOtp.isShown());
        assertFalse(login.edtMobile.isShown());
    }

    @Test
    public void rightOtpKeepsTheLoginAndOpensTheDashboard() throws Exception {
        Act_Login login = requestOtp("9123456780", "TEAM02");
        // The pair 9123456780/TEAM02 succeeds here, while 9876543210/TEAM02 is refused in a later
        // test, so the backend matches the mobile against the team.
        verify(login, backend.otpFor("TEAM02"));

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Act_Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("9123456780", PreferenceHelper.getString(login, "MobileNumber", ""));
        assertEquals("TEAM02", PreferenceHelper.getString(login, "TeamId", ""));

        // A new login screen shows the stored mobile and team, read back from the preferences.
        Act_Login again = open(Act_Login.class, null);
        assertEquals("9123456780", again.edtMobile.getText().toString());
        assertEquals("TEAM02", again.edtTeamId.getText().toString());
    }

    @Test
    public void wrongInputShowsItsToastAndSendsNothing() {
        login("", "TEAM01");
        assertEquals("Please fill correct details!", ShadowToast.getTextOfLatestToast());
        login("987654321", "TEAM01");
        assertEquals("Please Enter Valid Mobile Number!", ShadowToast.getTextOfLatestToast());
        login("9876543210", "");
        assertEquals("Please fill correct details!", ShadowToast.getTextOfLatestToast());
        // No loader dialog was ever created, so none of the three bad inputs sent a request. A
        // 9-digit number is rejected, while the 10-digit ones in the other tests pass.
        assertNull(ShadowDialog.getLatestDialog());

        Act_Login login = open(Act_Login.class, null);
        login.findViewById(R.id.id_otp_btn_verify).performClick();
        assertEquals("Please Enter Otp!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedRequestShowsTheBackendsMessageAndTheCardStays() throws Exception {
        Act_Login login = requestOtp("9876543210", "TEAM02");
        assertEquals("Team id or mobile number is not registered", snackbar(login));
        assertTrue(login.edtMobile.isShown());
    }

    @Test
    public void wrongOtpShowsTheMessageAndStaysOnTheOtpSide() throws Exception {
        Act_Login login = requestOtp("9000000001", "TEAM03");
        String otp = backend.otpFor("TEAM03");
        // The wrong OTP is chosen to differ from the real one: if the backend issued 123456 the
        // test sends 654321, otherwise it sends 123456.
        verify(login, otp.equals("123456") ? "654321" : "123456");
        assertEquals("Invalid OTP", snackbar(login));
        assertTrue(login.edtOtp.isShown());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aesCipherRoundTripsWithShortAndLongKeys() {
        for (String key : new String[] {"short", "a key longer than sixteen"}) {
            // KEY is static, so each pass sets it before new ciphers are made.
            AesCipher.KEY = key;
            String encrypted = new AesCipher().encrypt("local-api-key");
            assertEquals("local-api-key", new AesCipher().decrypt(encrypted));
            // Both the 5-character and the 25-character key are expected to end at 16 characters,
            // while the text still decrypts to itself.
            assertEquals(16, AesCipher.KEY.length());
        }
    }
}
