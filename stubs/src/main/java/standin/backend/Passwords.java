// Stand-in for the app's cloud backend (not reachable from here): the stored form of the users'
// passwords, the same as the app's com.norvador.poslib.utils.AesUtil makes and reads.
package standin.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AppUser.app_user_password is AesUtil.encryptStr(password, app_user_pw_key); the app checks a
 * typed password offline by encrypting it the same way, and the server checks the back-office
 * login (system.login) by the same comparison. Same algorithm as the app's AesUtil:
 * AES/ECB/PKCS5Padding, key = the key's UTF-8 bytes right-padded with '0' to 16, 24 or 32 bytes
 * (cut to 32), UTF-8 plain text, standard Base64 without line breaks. Kept separate from AesUtil
 * so that the stand-in runs without the app's classes.
 */
public final class Passwords {

    private Passwords() {
    }

    public static String encrypt(String plain, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt", e);
        }
    }

    /** The clear text, or null when the cipher text does not decrypt with the key. */
    public static String decrypt(String cipher, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes(key), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(cipher.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] keyBytes(String key) {
        byte[] raw = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        int len = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        byte[] out = Arrays.copyOf(raw, len);
        for (int i = Math.min(raw.length, len); i < len; i++) {
            out[i] = '0';
        }
        return out;
    }

    /** Whether a typed password is the user's (AppUser record with app_user_password and app_user_pw_key). */
    public static boolean matches(String typed, JsonObject user) {
        String stored = Json.str(user, "app_user_password");
        String key = Json.str(user, "app_user_pw_key");
        if (typed == null || stored == null) {
            return false;
        }
        return stored.equals(encrypt(typed, key)) || typed.equals(decrypt(stored, key));
    }

    /** Prints the stored form of a password: {@code Passwords <password> <pw_key>} (to write the seed). */
    public static void main(String[] args) {
        System.out.println(encrypt(args[0], args[1]));
    }
}
