/*
 * Produces 32-character lowercase hex MD5 digests of a file's bytes or of a string's bytes.
 * md5File streams the file and formats through bytesToHex, md5String formats with its own local
 * table, and md5Hex formats through BigInteger and pads. md5File and md5String return null on any
 * exception, while md5Hex throws.
 */
package com.galtatec.baseutils.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5 32位 加密工具类
 */
public class Md5Utils {

    private static final char HEX_DIGITS[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final String md5File(String strFilePath) {
        byte[] buffer = new byte[1024];

        try (InputStream in = new FileInputStream(strFilePath)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");

            int numRead = 0;

            // read returns -1 at end of stream, which ends the loop. Each chunk of up to 1024
            // bytes is fed into the digest.
            while ((numRead = in.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            in.close();
            return bytesToHex(md5.digest());
        } catch (Exception localException) {

        }

        return null;
    }

    public static final String md5String(String resText) {

        //返回字符数组
        char str[] = {
                '0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {

            //转字节数组
            byte[] bytes = resText.getBytes();

            // MD5 加密
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The hashed bytes come from getBytes() with the platform default charset, so
            // non-ASCII text can hash differently on platforms with different defaults.
            md.update(bytes);

            // MD5 算法 最终结果  128位    16字节
            byte b[] = md.digest();
            int length = b.length;
            char result[] = new char[length * 2];

            // 将 16 个字节 转成 32 个十六进制字符
            int k = 0;
            for (int i = 0; i < length; i++) {
                // The byte is sign-extended to int before >>>, and the 0x0f mask drops those extra
                // bits. For example, 0xA3 (-93) gives nibbles 0xA and 0x3, so "a3".
                byte byte0 = b[i];
                // 高4位求值
                result[k++] = str[byte0 >>> 4 & 0x0f];

                // 低4位求值
                result[k++] = str[byte0 & 0x0f];

            }

            return new String(result);

        } catch (Exception e) {

        }
        return null;
    }

    private static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            byte byte0 = bytes[i];
            sb.append(HEX_DIGITS[byte0 >>> 4 & 0x0f]);
            sb.append(HEX_DIGITS[byte0 & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * MD5 32bit
     * @param data 原文
     * @return md5后密文
     */
    public static String md5Hex(String data) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        byte[] md5Bytes = md5.digest(data.getBytes());
        // Signum 1 reads the digest as a positive number. toString(16) then drops leading zeros,
        // so a digest starting with byte 0x0f yields 31 characters and the loop pads it back to
        // 32.
        BigInteger bigInt = new BigInteger(1, md5Bytes);

        String signText = bigInt.toString(16);
        // 不足32位 高位补零
        for (int i = signText.length(); i < 32; i++) {
            signText = "0" + signText;
        }
        return signText;
    }

    public static void main(String[] args) {
        String before = "123456";
        System.out.println("原文：" + before);
        String after = md5String(before);
        System.out.println("加密成密文：" + after);
    }
}
