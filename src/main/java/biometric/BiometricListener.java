/*
 * Receives the outcome of BiometricHost.authenticate. A failed pre-check ends in one of the
 * not-supported, not-available or not-granted calls. A started session ends in the success,
 * failure, help, error or cancel calls.
 */
package biometric;

public interface BiometricListener {
    void onAuthenticationFailed();

    void onAuthenticationSucceeded();

    void onAuthenticationError(int errorCode, CharSequence errString);

    void onPermissionNotGranted();

    void onAuthenticationInternalError(String errString);

    void onBiometricsNotAvailable();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationCancelled();

    void onSdkVersionNotSupported();

    void onBiometricsNotSupported();
}
