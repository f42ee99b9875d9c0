/*
 * Loads native-lib and fills string constants from its native methods when the class initializes.
 */
package com.elletia.lib_mworld;

public class Keys {
    static {
        // Static blocks and field initializers run in textual order, so this load must stay above
        // the first native call or class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    public static final String aesKey = AESKEY();

    // Called for their side effects in the native library; the results are unused
    static {
        UserProvidedPassword();
        EncryptionFingerprint();
    }

    public static final String apiKey = APIKEY();
    public static final String boolTrue = BoolTrue();
    public static final String boolFalse = BoolFalse();

    public static native String APIKEY();

    public static native String AESKEY();

    public static native String UserProvidedPassword();

    public static native String EncryptionFingerprint();

    public static native String BoolTrue();

    public static native String BoolFalse();
}
