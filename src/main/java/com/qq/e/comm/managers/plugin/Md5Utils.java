/*
 * Computes MD5 digests of a file's bytes or of a string's UTF-8 bytes and renders them as
 * lowercase hex, two characters per byte. Both digest methods swallow exceptions; md5OfFile
 * returns an empty string for a null, missing or unreadable file.
 */
package com.qq.e.comm.managers.plugin;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

class Md5Utils {
    private static final String[] hexDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a",
        "b", "c", "d", "e", "f"};

    private static String byteToHex(byte b) {
        // Negative bytes are shifted into 0–255, e.g. -13 becomes 243, whose quotient 15 and
        // remainder 3 give "f3".
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int i = n / 16;
        int j = n % 16;
        return hexDigits[i] + hexDigits[j];
    }

    public static String toHexString(byte[] b) {

        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    public static String md5OfFile(File f) {
        String md5 = "";
        if (f != null && f.exists()) {

            MessageDigest md;
            FileInputStream is = null;
            try {
                md = MessageDigest.getInstance("MD5");

                is = new FileInputStream(f);
                byte[] buffer = new byte[16 * 1024];
                int length;

                // Feeds the digest in 16 KB chunks, so a large file is never held in memory at
                // once.
                while ((length = is.read(buffer)) > 0) {
                    md.update(buffer, 0, length);
                }
                byte[] b = md.digest();
                md5 = toHexString(b);

            } catch (Exception e) {
            } finally {
                // Closing in finally releases the stream even when reading throws.
                if (null != is) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return md5;
    }

    public static String md5OfString(String s) {
        String md5 = null;
        try {
            // A null input throws here and is caught, leaving the result null.
            md5 = new String(s);
            md5 = toHexString(MessageDigest.getInstance("MD5").digest(md5.getBytes("UTF-8")));

        } catch (Exception e) {

        }
        return md5;
    }

}
