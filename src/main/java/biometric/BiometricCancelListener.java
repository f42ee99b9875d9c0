/*
 * Turns a click on any dialog button, whatever its index, into a cancellation callback on the
 * stored BiometricListener.
 */
package biometric;

import android.content.DialogInterface;

public class BiometricCancelListener implements DialogInterface.OnClickListener {
    public final BiometricListener listener;

    public BiometricCancelListener(BiometricHost sheet, BiometricListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.onAuthenticationCancelled();
    }
}
