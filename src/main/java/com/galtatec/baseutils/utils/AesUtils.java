/*
 * Derives an AES/CBC/PKCS5Padding key and IV from plain string parts, then uses them to turn
 * strings into Base64 ciphertext and back. buildKey makes the 32-character key string, and
 * generateIv hashes three strings with SHA-256 and keeps 16 hex characters. encrypt and decrypt
 * each call generateIv themselves, so a round trip works only when both sides pass the same key
 * and the same three IV strings in the same positions. Both directions log the error and return an
 * empty string on any failure instead of throwing, so callers must check for that.
 */
package com.galtatec.baseutils.utils;

import android.util.Base64;
import android.util.Log;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String TAG = "AESUtils";
    private static final boolean DEBUG = true;
    private static final String ALGORITHM = "AES";
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * 生成 IV（SHA-256 哈希），返回小写 HEX 的前16个字符用于 IV
     */
    public static String generateIv(String baseParam, String appid, String version) {
        try {
            // The hash input is always version, then baseParam, then appid, whatever order the
            // parameters appear in the signature.
            String input = version + baseParam + appid;
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hashBytes = md.digest(input.getBytes(StandardCharsets.UTF_8));
            String hashHex = bytesToHex(hashBytes);
            // SHA-256 gives 64 hex characters. The first 16 are kept because, read later as UTF-8,
            // those hex digits become exactly the 16 bytes a CBC IV needs.
            return hashHex.substring(0, 16); // 使用前16个字符作为 IV
        } catch (Exception e) {
            throw new RuntimeException("Failed to generate IV", e);
        }
    }

    // 将字节数组转换为小写十六进制字符串
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // %02x keeps the leading zero and prints negative bytes unsigned, so 0x0a becomes
            // "0a", -1 becomes "ff", and every byte adds exactly two characters.
            String hex = String.format("%02x", b);
            hexString.append(hex);
        }

        return hexString.toString();
    }

    /**
     * 构造 32 字节 AES 密钥（不足右侧补 '0'）
     */
    public static String buildKey(String part1, String part2, String part3) {
        String key = part1 + part2 + part3;
        // Joined parts longer than 32 characters are cut to the first 32. Shorter ones are
        // left-justified in a 32-wide field, and the padding spaces become '0', so "abc" turns
        // into "abc" plus 29 zeros. The replace also turns any space inside the parts into '0'.
        // The result is a 32-byte AES-256 key only when every character is single-byte in UTF-8.
        if (key.length() >= 32) {
            return key.substring(0, 32);
        } else {
            return String.format("%-32s", key).replace(' ', '0');
        }
    }
    /**
     * Demonstration entry point: builds a key from three parts and prints the Base64 ciphertext of
     * a sample JSON request.
     */
    public static void main(String[] args) {
        String version = "1747358062";
        String keyPrefix = "10001";
        String timestamp = "1747358062";
        String appid = "andaimhxj";
        String key = buildKey(keyPrefix, appid, timestamp);
        System.out.println("解密key:" + key);

        String jsonPayload ="{\"cmd\":\"SendAuthCode\",\"param\":{\"signname\":\"示例公司\",\"telephone\":\"13900000000\"},\"base\":{\"df\":\"baidu\",\"sign\":\"e288839af5af7585482eb6bf6129a3d9\",\"osid\":\"android\",\"ua\":\"google|sdk_gphone64_arm64|sdk_gphone64_arm64|15|1080*2280\",\"userid\":\"\",\"deviceid\":\"Az8xbFaQgPfRJJdJ7pXn2Zo2hndt9TZA\",\"version\":\"1.0.0\",\"sid\":\"\",\"ap\":\"wifi\",\"token\":\"\",\"sha1\":\"f826503026a76648bc85ab3c4f6fd890ebdb0d30\",\"apiVersion\":\"5\",\"appid\":\"andaimhxj\",\"lg\":\"zh_hans\"}}";

        String data = encrypt(key, jsonPayload, version, appid, timestamp);
        System.out.println("加密:" + data);
    }

    /**
     * AES 加密
     *
     * @param appId     AES 密钥
     * @param jsonData  原始字符串数据
     * @return Base64 编码后的加密结果
     */
    public static String encrypt(String appId, String jsonData,String version, String appid, String timestamp) {
        try {
            // 创建AES加密器
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // 获取密钥
            SecretKeySpec keySpec = new SecretKeySpec(appId.getBytes(CHARSET_NAME), ALGORITHM);
            // IV参数
            String iv = generateIv(version, appid, timestamp);
            // generateIv takes (baseParam, appid, version), so this call hashes timestamp +
            // version + appid. decrypt makes the identical call, which is what makes the two IVs
            // match.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(CHARSET_NAME));
            // 初始化为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // 加密并转Base64
            byte[] encryptedData = cipher.doFinal(jsonData.getBytes(CHARSET_NAME));
            // NO_WRAP keeps the output on one line, matching the flag that decrypt uses when
            // decoding.
            return Base64.encodeToString(encryptedData, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "加密失败: " + e.getMessage(), e);
            // An empty string signals failure; SecurePrefs.saveValue checks for it before writing
            // anything.
            return "";
        }
    }

    /**
     * AES 解密
     *
     * @param appId         AES 密钥
     * @param encryptedData Base64编码的加密数据
     * @return 解密后的字符串
     */
    public static String decrypt(String appId, String encryptedData,String version, String appid, String timestamp) {
        try {
            // 创建AES解密器
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            // 获取密钥
            SecretKeySpec keySpec = new SecretKeySpec(appId.getBytes(CHARSET_NAME), ALGORITHM);
            String iv = generateIv(version, appid, timestamp);
            if (DEBUG) {
                Log.d(TAG, "IV: " + iv);
            }
            // IV参数
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(CHARSET_NAME));
            // 初始化为解密模式
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            // Base64解码并解密
            byte[] decodedData = Base64.decode(encryptedData, android.util.Base64.NO_WRAP);
            // With a wrong key, the padding check here usually fails and the catch returns an
            // empty string. A wrong IV with the right key instead garbles only the first block.
            byte[] decryptedData = cipher.doFinal(decodedData);
            return new String(decryptedData, CHARSET_NAME);
        } catch (Exception e) {
            Log.e(TAG, "解密失败: " + e.getMessage(), e);
            // Callers get an empty string rather than an exception. SecurePrefs.getValue returns
            // it unchanged for String defaults, and parsing it fails for numeric ones.
            return "";
        }
    }
}
