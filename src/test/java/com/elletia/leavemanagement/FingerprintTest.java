/*
 * Tests turning fingerprint login on and off in Act_Settings, and logging in with it from
 * Act_Login. device sets up the emulated sensor, and switchOn flips the switch and walks the
 * Dexter permission activity through a grant. ShadowBiometricPrompt then ends the prompt with
 * success, with an error, or, by reflection, through the cancel button. Results are read from the
 * switch, a snackbar and the IsUserAuthenticatedWithFingerPrint preference.
 */
package com.elletia.leavemanagement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.elletia.lib_mworld.Keys;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import app.common.PreferenceHelper;

public class FingerprintTest extends AppTest {

    public static void device(boolean hardware, int fingerprints) {
        // Both the package feature and the fingerprint manager shadow are set, so either way of
        // asking about the sensor gives the same answer. fingerprints is the enrolled count, and 0
        // means none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, hardware);
        ShadowFingerprintManager manager = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(hardware);
        manager.setDefaultFingerprints(fingerprints);
    }

    public static String fingerprintLogin() {
        // The default is boolFalse, so an unset preference reads as off.
        return PreferenceHelper.getString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", Keys.boolFalse);
    }

    // Turns the switch on, lets Dexter's activity ask for the permission and the user grant it
    public Act_Settings switchOn() {
        Act_Settings settings = open(Act_Settings.class, null);
        settings.fingerprintSwitch.setChecked(true);
        Intent dexter = shadowOf(settings).getNextStartedActivity();
        // Dexter may start no activity, or ask for nothing when the permission is already held, so
        // the grant is done only when a request was made.
        if (dexter != null) {
            DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
            if (request != null) {
                // At the test's default level the request is for USE_BIOMETRIC; a test below
                // lowers the level to get USE_FINGERPRINT instead.
                assertEquals(Manifest.permission.USE_BIOMETRIC, request.requestedPermissions[0]);
                shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
                // The activity is told the result by hand after the shadow grant, as no system
                // dialog answers it.
                asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            }
        }
        // Idling runs what the grant set off on the main looper, such as the prompt that the
        // callers read next.
        shadowOf(getMainLooper()).idle();
        return settings;
    }

    @Test
    public void settingTurnsOnThroughThePromptAndOffWithTheSwitch() {
        device(true, 1);
        Act_Settings settings = switchOn();
        assertEquals("Fingerprint login", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(getMainLooper()).idle();
        assertEquals(Keys.boolTrue, fingerprintLogin());
        // A freshly opened settings screen shows the switch on, so the stored flag is read back
        // when the screen opens.
        assertTrue(open(Act_Settings.class, null).fingerprintSwitch.isChecked());

        settings.fingerprintSwitch.setChecked(false);
        // Turning the switch off writes boolFalse at once, with no prompt.
        assertEquals(Keys.boolFalse, fingerprintLogin());
    }

    @Test
    public void beforeAndroid9TheSwitchAsksForTheFingerprintPermission() {
        device(true, 1);
        Act_Settings settings = open(Act_Settings.class, null);
        // SDK_INT is a static field. Lowering it to Android 8.1 (API 27) after the screen has
        // opened makes the switch ask for USE_FINGERPRINT.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            settings.fingerprintSwitch.setChecked(true);
            DexterActivity asking = open(DexterActivity.class, shadowOf(settings).getNextStartedActivity());
            assertEquals(Manifest.permission.USE_FINGERPRINT, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        } finally {
            // The level is restored in finally, so a failed assertion does not leave it lowered
            // for later tests in the same sandbox.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    @Test
    public void fingerprintLoginOpensTheDashboard() {
        device(true, 1);
        // The permission is granted up front, since nothing in this test walks a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_BIOMETRIC);
        PreferenceHelper.setString(MyApp.context, "IsUserAuthenticatedWithFingerPrint", Keys.boolTrue);
        Act_Login login = open(Act_Login.class, null);
        login.edtMobile.setText("9876543210");
        login.edtTeamId.setText("TEAM01");
        // With the flag on, this button starts the fingerprint prompt, and success opens the
        // dashboard without any OTP being typed.
        login.findViewById(R.id.id_forgot_btn_verify).performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(getMainLooper()).idle();
        assertEquals(Act_Dashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void noHardwareNoFingerprintErrorAndCancelLeaveTheSettingOff() {
        // The steps follow BiometricHost's order of checks: first no sensor, then a sensor with no
        // enrolled fingerprints, each ending in its own snackbar message.
        device(false, 0);
        Act_Settings settings = switchOn();
        assertFalse(settings.fingerprintSwitch.isChecked());
        assertEquals("Your device doesn't support fingerprint authentication", snackbar(settings));

        device(true, 0);
        settings = switchOn();
        assertFalse(settings.fingerprintSwitch.isChecked());
        assertEquals("Your are not enrolled any fingerprints to authenticate with", snackbar(settings));

        device(true, 1);
        settings = switchOn();
        // A lockout error ends the session and must leave the switch off.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts");
        shadowOf(getMainLooper()).idle();
        assertFalse(settings.fingerprintSwitch.isChecked());

        settings = switchOn();
        // The cancel button's listener is reached by reflection through the prompt's
        // mNegativeButtonInfo field, then clicked as the user would.
        Object cancel = ReflectionHelpers.getField(ShadowBiometricPrompt.getCurrentPrompt(), "mNegativeButtonInfo");
        ((DialogInterface.OnClickListener) ReflectionHelpers.getField(cancel, "listener")).onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(settings.fingerprintSwitch.isChecked());
        assertEquals(Keys.boolFalse, fingerprintLogin());
    }
}
