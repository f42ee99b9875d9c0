/*
 * Holds state shared by the fingerprint flow (key store, cipher, cancellation signal and bottom
 * sheet), plus one helper that updates the sheet's status line when a sheet exists.
 */
package biometric;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import androidx.core.os.CancellationSignal;

import java.security.KeyStore;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelper {

    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public Context context;
    public CancellationSignal cancellationSignal;

    public String keyAlias, statusText, encryptedData, decryptedData;
    public BiometricBottomSheet dialog;
    public Cipher cipher;

    /**
     * Generated once when the class loads, so it stays the same for the life of the process.
     */
    public static final String sessionId = UUID.randomUUID().toString();

    public static void showStatus(FingerprintHelper manager, String sentStatus) {
        if (manager.dialog != null) {
            manager.dialog.statusView.setText(sentStatus);
        }
    }
}
