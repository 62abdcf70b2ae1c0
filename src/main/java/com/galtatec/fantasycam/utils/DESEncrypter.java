/*
 * Static helpers that encrypt or decrypt a byte array with a caller-supplied key, using the
 * transformation named by Algorithm. Each call fetches a fresh Cipher into the shared static
 * field, then initialises it and runs doFinal, returning null when a step fails.
 */
package com.galtatec.fantasycam.utils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DESEncrypter {

	static final String Algorithm = "DES/ECB/PKCS7Padding";
	static Cipher cipher;
	// placeholder key material
	private static byte[][] Des3KEY = new byte[10][24];

    public static byte[] desDecrypt(byte[] bySrc, byte[] byKey) {
        byte[] byResult;
        try {
            // Everything from building the key through doFinal sits inside the outer try, so any
            // failure here, including a rejected key or bad padding, returns null.
            SecretKeySpec key = new SecretKeySpec(byKey, Algorithm);
            try {
                cipher = Cipher.getInstance(Algorithm);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            }
            cipher.init(Cipher.DECRYPT_MODE, key);
            byResult = cipher.doFinal(bySrc);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return byResult;

    }

    public static byte[] desEncrypt(final byte[] bySrc, byte[] byKey) {

        byte[] result;

        // This key is built outside any try, so a key SecretKeySpec rejects, such as a null or
        // empty array, throws to the caller instead of returning null.
        SecretKeySpec key = new SecretKeySpec(byKey, Algorithm);
        try {
            cipher = Cipher.getInstance(Algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
        try {
            result = cipher.doFinal(bySrc);
            return result;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
