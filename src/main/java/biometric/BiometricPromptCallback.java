package biometric;

public class BiometricPromptCallback extends b.g.g.a.b_2.a_2 {

    public final BiometricListener listener;
    public final FingerprintHelper manager;

    public BiometricPromptCallback(FingerprintHelper manager, BiometricListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void a(b.g.g.a.b_2.b_3 result) {
        super.a(result);
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        this.listener.onSucceeded();
    }

    @Override
    public void a() {
        super.a();
        FingerprintHelper.showStatus(manager, manager.context.getString(R.string.biometric_failed));
        this.listener.onFailed();
    }

    @Override
    public void a(int errorCode, CharSequence errString) {
        super.a(errorCode, errString);
        FingerprintHelper.showStatus(manager, String.valueOf(errString));
        this.listener.onError(errorCode, errString);
    }

    @Override
    public void b(int helpCode, CharSequence helpString) {
        super.b(helpCode, helpString);
        FingerprintHelper.showStatus(manager, String.valueOf(helpString));
        this.listener.onHelp(helpCode, helpString);
    }
}
