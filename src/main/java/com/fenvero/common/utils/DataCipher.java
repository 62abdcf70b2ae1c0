package com.fenvero.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.galtatec.baseutils.utils.AesUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Body ciphers keyed by the request's cmd.
 * encrypt/decrypt: the chat api (/chat/api.php) body, DES (ECB, PKCS5) with the key
 * "sqx" + cmd + app id as the chat stream clients use, Base64 NO_WRAP.
 * encryptData/decryptData: the tool api data, AES as in AesUtils with key and IV made from cmd and
 * the app id (no timestamp).
 */
public class DataCipher {
    private static final String APP_ID = "andaimhxj";

    public static String encrypt(String data, String cmd) {
        try {
            byte[] out = des(Cipher.ENCRYPT_MODE, cmd).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the text is not a body of this cipher (e.g. plain JSON), so the caller
     * keeps the original text.
     */
    public static String decrypt(String data, String cmd) {
        try {
            byte[] out = des(Cipher.DECRYPT_MODE, cmd).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptData(String data, String cmd) {
        return AesUtils.encrypt(AesUtils.buildKey(cmd, APP_ID, ""), data, cmd, APP_ID, "");
    }

    /**
     * Data that does not decrypt (plain text) is returned as it is.
     */
    public static String decryptData(String data, String cmd) {
        String plain = AesUtils.decrypt(AesUtils.buildKey(cmd, APP_ID, ""), data, cmd, APP_ID, "");
        return TextUtils.isEmpty(plain) ? data : plain;
    }

    private static Cipher des(int mode, String cmd) throws Exception {
        DESKeySpec keySpec = new DESKeySpec(("sqx" + cmd + APP_ID).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }
}
