/*
 * Receives FingerprintManagerCompat results, shows them on the bottom sheet held by a
 * FingerprintHelper, and then forwards them to a BiometricListener. Success closes the sheet,
 * while failure, error and help messages appear as status text and the sheet stays open.
 */
package biometric;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class BiometricPromptCallback extends FingerprintManagerCompat.AuthenticationCallback {

    public final BiometricListener listener;
    public final FingerprintHelper manager;

    public BiometricPromptCallback(FingerprintHelper manager, BiometricListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // The sheet may be absent, so the dismiss is skipped rather than failing.
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        this.listener.onAuthenticationSucceeded();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // The failure text comes from a string resource read through manager.context, which must
        // be set by then.
        FingerprintHelper.showStatus(manager, manager.context.getString(R.string.biometric_failed));
        this.listener.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        // String.valueOf turns a null message into the text "null" rather than throwing.
        FingerprintHelper.showStatus(manager, String.valueOf(errString));
        this.listener.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        FingerprintHelper.showStatus(manager, String.valueOf(helpString));
        this.listener.onAuthenticationHelp(helpCode, helpString);
    }
}
