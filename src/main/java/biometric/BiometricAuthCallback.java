/*
 * Adapts the framework BiometricPrompt callbacks to a BiometricListener, calling the superclass
 * first and then forwarding the same codes and text.
 */
package biometric;

import android.hardware.biometrics.BiometricPrompt;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    /**
     * Must be non-null before the first callback arrives, since every override dereferences it
     * without a check.
     */
    public BiometricListener listener;

    public BiometricAuthCallback(BiometricListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        listener.onAuthenticationError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        listener.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        listener.onAuthenticationHelp(helpCode, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // The AuthenticationResult is not passed on, so the listener learns only that
        // authentication succeeded.
        listener.onAuthenticationSucceeded();
    }
}
