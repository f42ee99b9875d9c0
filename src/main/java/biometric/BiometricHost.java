/*
 * Runs one fingerprint authentication. authenticate checks the Android level, the permission, the
 * sensor and the enrolled fingerprints in that order, tells the listener about the first check
 * that fails, and stops there. When all pass, it makes a fresh cancellation signal and shows the
 * system BiometricPrompt on Android 9 and above, or its own BiometricBottomSheet driven by
 * FingerprintManagerCompat below that. The texts come from a Builder and are copied in by the
 * constructor; context, cancellationSignal and dialog are fields inherited from FingerprintHelper.
 */
package biometric;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public class BiometricHost extends FingerprintHelper {

    public String title, subtitle, description, cancelButtonText;

    public BiometricHost(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.cancelButtonText = builder.cancelButtonText;
    }

    public void authenticate(BiometricListener listener) {
        // Below Android 6 the platform has no fingerprint API, so nothing else is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onSdkVersionNotSupported();
            return;
        }
        // The permission follows the level: on Android 8.1 (API 27) the check is for
        // USE_FINGERPRINT, on Android 9 and later for USE_BIOMETRIC.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT;
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionNotGranted();
            return;
        }
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        // A missing sensor is reported before enrollment is asked about, so a device without
        // hardware never gets the not-available call.
        if (!fingerprintManager.isHardwareDetected()) {
            listener.onBiometricsNotSupported();
            return;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            listener.onBiometricsNotAvailable();
            return;
        }
        // A new signal is made on every call, before either UI is shown, since whichever session
        // starts listens to this one.
        cancellationSignal = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showBiometricPrompt(listener);
        } else {
            showBottomSheet(fingerprintManager, listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public void showBiometricPrompt(BiometricListener listener) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setDescription(description)
                .setNegativeButton(cancelButtonText, context.getMainExecutor(), new BiometricCancelListener(this, listener))
                .build();
        // The compat signal carries a platform android.os.CancellationSignal, which the platform
        // prompt takes; this path only runs on Android 9 and above.
        prompt.authenticate((android.os.CancellationSignal) cancellationSignal.getCancellationSignalObject(),
                context.getMainExecutor(), new BiometricAuthCallback(listener));
    }

    public void showBottomSheet(FingerprintManagerCompat fingerprintManager, BiometricListener listener) {
        // The sheet gets its texts and is shown before scanning starts, so it is already visible
        // while the sensor waits.
        dialog = new BiometricBottomSheet(context, listener);
        dialog.titleView.setText(title);
        dialog.subtitleView.setText(subtitle);
        dialog.descriptionView.setText(description);
        dialog.cancelButton.setText(cancelButtonText);
        dialog.show();
        fingerprintManager.authenticate(null, 0, cancellationSignal, new BiometricPromptCallback(this, listener), null);
    }

    public static class Builder {
        public Context context;
        public String title, subtitle, description, cancelButtonText;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
