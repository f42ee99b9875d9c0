/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the shared static
 * key from Keys.aesKey. Both methods first force KEY to exactly BLOCK_SIZE characters and then
 * build the key from its ISO-8859-1 bytes. encrypt draws a fresh random IV on each call and
 * returns the Base64 ciphertext and the Base64 IV joined by a colon. decrypt expects that same
 * "ciphertext:iv" form, and both methods print any error and return null.
 */
package app.common;

import android.util.Base64;

import com.elletia.lib_mworld.Keys;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String TRANSFORMATION = "AES/CBC/PKCS5PADDING";
    public static String KEY = Keys.aesKey;

    public static int BLOCK_SIZE = 16;
    public static String IV = "0123456789ABCDEF";

    public AesCipher() {
    }

    public String decrypt(String encrypted) {
        try {

            // KEY is static and reassigned here, so the change lasts across all instances. A
            // 10-character key gains six "0" characters, a 20-character key keeps its first 16,
            // and later calls find it already 16 long.
            if (KEY.length() < BLOCK_SIZE) {
                int numPad = BLOCK_SIZE - KEY.length();

                for (int i = 0; i < numPad; i++) {
                    KEY += "0"; //0 pad to len 16 bytes
                }
            } else if (KEY.length() > BLOCK_SIZE) {

                KEY = KEY.substring(0, BLOCK_SIZE);

            }

            // A value without a colon makes parts[1] throw, and the catch turns that into a null
            // result.
            String[] parts = encrypted.split(":");

            IvParameterSpec iv = new IvParameterSpec(android.util.Base64.decode(parts[1], android.util.Base64.DEFAULT));
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] decrypted_bytes = cipher.doFinal(android.util.Base64.decode(parts[0], android.util.Base64.DEFAULT));

            // Decodes with the platform default charset, matching the value.getBytes() call in
            // encrypt.
            return new String(decrypted_bytes);

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return null;
    }

    public String encrypt(String value) {
        try {

            if (KEY.length() < BLOCK_SIZE) {
                int numPad = BLOCK_SIZE - KEY.length();

                for (int i = 0; i < numPad; i++) {
                    KEY += "0"; //0 pad to len 16 bytes
                }

            } else if (KEY.length() > BLOCK_SIZE) {

                KEY = KEY.substring(0, BLOCK_SIZE);

            }


            // Because each call gets a new random IV, encrypting the same value twice gives
            // different strings.
            byte[] ivBytes = new byte[BLOCK_SIZE];
            new SecureRandom().nextBytes(ivBytes);
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes("ISO-8859-1"), "AES");

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted_bytes = cipher.doFinal(value.getBytes());

            // Base64.DEFAULT wraps long output and ends each part with a newline, so the result
            // carries line breaks around the colon.
            return new String(android.util.Base64.encodeToString(encrypted_bytes, android.util.Base64.DEFAULT)) + ":" + new String(android.util.Base64.encodeToString(ivBytes, android.util.Base64.DEFAULT));

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        return null;

    }
}
