/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and exchanges the
 * ciphertext as Base64 with no line breaks. The key is the UTF-8 bytes of a key string, which
 * generateKey builds as exactly 32 characters from appkey, appid and ts. The IV is derived from
 * the same three values by generateIV, so both sides must pass identical appid, appkey and ts for
 * decrypt9 to undo encrypt9. encrypt9 and decrypt9 log any failure and return an empty string,
 * while generateIV throws. main runs one sample encryption.
 */
package com.galtatec.fantasycam.utils;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AESUtils {
    private static final String TAG = "AESUtils";

    public static final String ALGORITHM9 = "AES/CBC/PKCS5Padding";//指定的加密的算法、工作模式和填充方式
    private static final String AES_NAME = "AES";
    private static final String CHARSET_NAME = "UTF-8";

    private static final boolean isEncrypt = true;

    public static String encrypt9(String key, String data, String appid, String appkey, String ts) {
        try {
            // 创建Cipher对象并指定算法
            Cipher cipher = Cipher.getInstance(ALGORITHM9);
            // 创建密钥
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(CHARSET_NAME), AES_NAME);

            String iv = generateIV(appid, appkey, ts);
            // CBC needs a 16-byte IV; generateIV returns 16 hex characters, which are 16 ASCII
            // bytes in UTF-8.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(CHARSET_NAME));//对于CBC模式必须指定IV

            // 初始化Cipher为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            // 将明文数据转换为字节数组进行加密
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(CHARSET_NAME));
            // Base64编码
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "加密失败: " + e.getMessage(), e);
            return "";
        }
    }

    // 解密方法
    public static String decrypt9(String key, String encryptedData, String appid, String appkey, String ts) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM9);
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(CHARSET_NAME), AES_NAME);

            String iv = generateIV(appid, appkey, ts);
            Log.d(TAG, "IV: " + iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(CHARSET_NAME));

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // A wrong key or damaged ciphertext usually fails the padding check and ends in the
            // empty-string return; a wrong IV with the right key only garbles the first 16 bytes
            // of plaintext.
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.NO_WRAP));
            return new String(decryptedBytes, CHARSET_NAME);
        } catch (Exception e) {
            Log.e(TAG, "解密失败: " + e.getMessage(), e);
            return "";
        }
    }

    // 生成IV：SHA-256摘要的十六进制串取前16个字符
    public static String generateIV(String appid, String appkey, String ts) {
        try {
            // The order is ts, appid, appkey, unlike generateKey's appkey, appid, ts; a null
            // argument is concatenated as the text "null" rather than throwing.
            String ivInput = ts + appid + appkey;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(ivInput.getBytes(StandardCharsets.UTF_8));
            String fullIv = bytesToHex(hash);
            // SHA-256 gives 32 bytes, i.e. 64 hex characters; only the first 16 characters,
            // covering 8 digest bytes, are kept.
            return fullIv.substring(0, 16);
        } catch (Exception e) {
            // When reached from encrypt9 or decrypt9, this RuntimeException is caught by their
            // handlers and becomes an empty result.
            throw new RuntimeException("Failed to generate IV", e);
        }
    }

    private static String bytesToHex(byte[] hash) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : hash) {
            // Formatting a byte with %02x treats it as unsigned, so each byte yields exactly two
            // lowercase digits, e.g. -1 becomes ff.
            String hex = String.format("%02x", b);
            hexString.append(hex);
        }
        return hexString.toString();
    }

    // 生成密钥
    public static String generateKey(String appkey, String appid, String ts) {
        String keyInput = appkey + appid + ts;

        // Length counts chars, not UTF-8 bytes, so non-ASCII input makes a key longer than 32
        // bytes.
        if (keyInput.length() >= 32) {
            return keyInput.substring(0, 32); // 截取前32个字符作为密钥
        } else {
            // 使用String.format和replace来右补零到32字符
            return String.format("%-32s", keyInput).replace(' ', '0');
        }
    }

    /**
     * Builds a key from placeholder ids and a fixed timestamp, encrypts a sample JSON request and
     * prints the key and the Base64 result.
     */
    public static void main(String[] args) {
        String appid = "YOUR_APP_ID", appkey = "YOUR_APP_KEY", time = "1747358062";
        String key = generateKey(appkey, appid, time);
        System.out.println("解密key:" + key);

        String plainText = "{"
                + "\"cmd\":\"SendAuthCode\","
                + "\"param\":{"
                + "\"signname\":\"示例公司\","
                + "\"telephone\":\"13000000000\""
                + "},"
                + "\"base\":{"
                + "\"df\":\"baidu\","
                + "\"sign\":\"YOUR_SIGN\","
                + "\"osid\":\"android\","
                + "\"ua\":\"google|sdk_gphone64_arm64|sdk_gphone64_arm64|15|1080*2280\","
                + "\"userid\":\"\","
                + "\"deviceid\":\"YOUR_DEVICE_ID\","
                + "\"version\":\"1.0.0\","
                + "\"sid\":\"\","
                + "\"ap\":\"wifi\","
                + "\"token\":\"\","
                + "\"sha1\":\"YOUR_SHA1\","
                + "\"apiVersion\":\"5\","
                + "\"appid\":\"YOUR_APP_ID\","
                + "\"lg\":\"zh_hans\""
                + "}"
                + "}";
        String s = encrypt9(key, plainText, appid, appkey, time);
        System.out.println("加密:" + s);
    }

}
