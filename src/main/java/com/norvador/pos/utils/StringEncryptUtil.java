/*
 * Decrypts a member code: the Base64 text is AES-decrypted with the MD5 digest of the scope id as
 * the key and returned as UTF-8 text. Empty input, or any failure while decoding or decrypting,
 * gives "".
 */
package com.norvador.pos.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 微信会员码解密：会员码为Base64编码的AES密文，密钥为账套作用域id的MD5，
 * 明文为 手机号,姓名,生日(yyyyMMdd),openID
 */
public class StringEncryptUtil {

    /**
     * 解密失败时返回空串
     */
    public static String getWechatVipInfo(String scopeId, String code) {
        if (TextUtils.isEmpty(scopeId) || TextUtils.isEmpty(code)) {
            return "";
        }
        try {
            // An MD5 digest is 16 bytes long, so the cipher runs as AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(scopeId.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // Surrounding whitespace is trimmed before Base64 decoding. Malformed Base64, a wrong
            // key or bad padding all throw and end in the catch below.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(code.trim()));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
