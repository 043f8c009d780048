/*
 * AES for the cashier password and the deposit/consume "crypt" fields.
 *
 * Algorithm: AES/ECB/PKCS5Padding. The key is the UTF-8 bytes of the key string, right-padded
 * with the character '0' to 16, 24 or 32 bytes (whichever is the first that fits) and cut to 32
 * bytes when longer, so a 32-character key such as the zero-padded fid from VipUtil.getStringAes
 * is used as it is (AES-256). The plain text is UTF-8; the cipher text is standard Base64 with no
 * line breaks. A stored app_user_password is therefore
 * Base64(AES-ECB-PKCS5(utf8(password), key(app_user_pw_key))).
 */
package com.norvador.poslib.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptStr(String content, String key) {
        if (content == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
            return null;
        }
    }

    public static String decryptStr(String content, String key) {
        if (content == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key));
            byte[] out = cipher.doFinal(Base64.getDecoder().decode(content.trim()));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogToFileUtils.getInstance().write(e);
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        int len = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        byte[] keyBytes = Arrays.copyOf(raw, len);
        for (int i = Math.min(raw.length, len); i < len; i++) {
            keyBytes[i] = '0';
        }
        return new SecretKeySpec(keyBytes, "AES");
    }
}
