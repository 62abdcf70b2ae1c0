/*
 * Provides Base64 encoding and decoding in two forms, plus DES encryption of strings. Files are
 * converted with Android's Base64 in URL-safe mode: encodeToFile writes the encoded text, and
 * decodeToFile reads such a file back, joining its lines before decoding. encode and
 * decode(String) form a separate hand-written codec that uses the standard alphabet in legalChars;
 * encode inserts a space every 60 characters, and decode skips it. encrypt and decrypt derive a
 * DES key from the phone number placed between fixed prefix and suffix strings, and exchange
 * ciphertext as standard Base64. encrypt2 uses a different prefix, so decrypt cannot read its
 * output.
 */
package com.galtatec.fantasycam.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Base64DES {
    /**
     * Index i holds the character for the 6-bit value i; decode(char) is its inverse.
     */
    private static final char[] legalChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    /**
     * Maps one Base64 character back to its 6-bit value; for example, 'a' is 97 - 97 + 26 = 26 and
     * '0' is 48 - 48 + 52 = 52. Padding '=' maps to 0 so a padded group can still be summed.
     * URL-safe '-' and '_', and any other character, throw.
     */
    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z')
            return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z')
            return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9')
            return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

    /**
     * base64Code is a path, not encoded text: the file's lines are read and joined, which strips
     * line breaks. A Base64 decode failure is thrown from outside the try; only write errors are
     * caught.
     */
    public static void decodeToFile(String base64Code, String targetPath) {
        byte[] buffer = null;
        buffer= Base64.decode(readFile(base64Code),Base64.URL_SAFE);
        try(FileOutputStream out = new FileOutputStream(targetPath)){
            out.write(buffer);
            out.flush();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Must build the same key string and use the same transformation as encrypt for a round trip.
     * Decoding with Base64.DEFAULT accepts encrypt's unwrapped output. Any failure is printed, and
     * null is returned.
     */
    public static String decrypt(String base64Data,String phoneNum){
        try{
            String strTemp="my"+phoneNum+"andaimhxj";

            DESKeySpec dks = new DESKeySpec(strTemp.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] dst = cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT));
            // Uses the platform default charset, matching the default-charset getBytes in encrypt.
            return new String(dst);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Packs each 3 bytes into a 24-bit int and emits four 6-bit indexes from high to low; the &
     * 0x0ff masks undo sign extension of Java's signed bytes. A leftover 1 or 2 bytes get two or
     * three characters plus '==' or '='. For example, 5 bytes give one full group, then i = 3 =
     * len - 2, so 4 + 4 = 8 characters. An empty array skips both steps and yields an empty
     * string.
     */
    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);

        // end = len - 3 is the last index at which a full 3-byte group still fits.
        int end = len - 3;
        int i = start;
        int n = 0;

        while (i <= end) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 0x0ff) << 8)
                    | (((int) data[i + 2]) & 0x0ff);

            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append(legalChars[(d >> 6) & 63]);
            buf.append(legalChars[d & 63]);

            i += 3;

            // n counts groups since the last space, and the test is true on the 15th group, so a
            // space follows every 60 characters. This also happens after the final full group, so
            // 45 bytes end with a trailing space.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        // start is always 0 here, so this tests whether exactly two bytes remain.
        if (i == start + len - 2) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 255) << 8);

            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append(legalChars[(d >> 6) & 63]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (((int) data[i]) & 0x0ff) << 16;

            buf.append(legalChars[(d >> 18) & 63]);
            buf.append(legalChars[(d >> 12) & 63]);
            buf.append("==");
        }

        return buf.toString();
    }

    /**
     * Reads the whole source file into memory and encodes it with URL_SAFE but without NO_WRAP, so
     * the text contains line breaks; it then writes the text over targetFile. Returns the encoded
     * text. On any exception, the exception is printed and content is returned as it stood,
     * possibly before the target was written.
     */
    public static String encodeToFile(String fileName, String targetFile) {
// 读取文件内容
        String content = "";
        File file = new File(fileName);
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] b = new byte[(int) file.length()];
            fis.read(b);
            fis.close();
            content = Base64.encodeToString(b,Base64.URL_SAFE);
            // 存入文件
            file = new File(targetFile);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening with append set to false truncates any existing target, so the file holds
            // only this encoding.
            FileOutputStream fos = new FileOutputStream(targetFile, false);
            byte[] bs = content.getBytes();
            fos.write(bs);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * The key material is the phone number between fixed strings, and decrypt builds the identical
     * string. The output is Base64 with NO_WRAP, so it is a single line. Exceptions are dropped
     * silently, and null is returned.
     */
    public static String encrypt(String plainData, String phoneNum){
        try {
            String strTemp="my"+phoneNum+"andaimhxj";
            IvParameterSpec zeroIv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec dks = new DESKeySpec(strTemp.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return new String(Base64.encode(cipher.doFinal(plainData.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Works like encrypt except for the key prefix, so its ciphertext differs and decrypt cannot
     * reverse it.
     */
    public static String encrypt2(String plainData, String phoneNum){
        try {
            String strTemp="sqx"+phoneNum+"andaimhxj";
            IvParameterSpec zeroIv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec dks = new DESKeySpec(strTemp.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return new String(Base64.encode(cipher.doFinal(plainData.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Joins lines with no separator, which drops line breaks. On an error it returns whatever was
     * read before the failure.
     */
    private static String readFile(String fileName) {
        StringBuffer sb = new StringBuffer();
        try {
            FileInputStream is = new FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Only an IOException is converted here. The RuntimeException from an invalid character, or
     * the index error from a short final group, passes straight through.
     */
    public static byte[] decode(String s) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(s, bos);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }

        return decodedBytes;
    }

    /**
     * Whitespace, meaning any char <= ' ', is skipped only before a 4-character group, which
     * matches the spaces encode inserts between groups. Each group must be complete. Padding ends
     * decoding: '=' in third place writes one byte, and '=' in fourth place writes two; anything
     * after that group is ignored. For example, values 19, 16, 0, 0 with '=' third give tri =
     * 19<<18 + 16<<12 = 5,046,272, and only (tri >> 16) & 255 = 77 is written.
     */
    private static void decode(String s, OutputStream os) throws IOException {

        int i = 0;

        int len = s.length();

        while (true) {
            while (i < len && s.charAt(i) <= ' ') {
                ++i;
            }
            if (i == len) {
                break;
            }

            int tri = (decode(s.charAt(i)) << 18)
                    + (decode(s.charAt(i + 1)) << 12)
                    + (decode(s.charAt(i + 2)) << 6)
                    + (decode(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);

            i += 4;
        }
    }
}
