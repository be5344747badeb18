/*
 * Encrypts and decrypts byte arrays with DESede in CBC mode with PKCS5 padding. Both methods build
 * the key from the string's bytes in the platform default charset and the IV from
 * AppUtilsKt.generateIv, so a round trip needs the same key and ivString; any exception is printed
 * and null is returned.
 */
package app.codec;

import app.util.AppUtilsKt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密
 */
public class TripleDesCipher {

    public static byte[] decrypt(String key, byte[] bytes, String ivString) {
        byte[] decrypt = null;
        try {
            SecretKeySpec mKey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            byte[] iv = AppUtilsKt.generateIv(cipher, ivString);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(iv));
            // Decryption input must be a whole number of 8-byte DESede blocks, or doFinal throws
            // and null is returned.
            decrypt = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    public static byte[] encrypt(String key, byte[] bytes, String ivString) {
        byte[] encrypt = null;
        try {
            SecretKeySpec mKey = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            byte[] iv = AppUtilsKt.generateIv(cipher, ivString);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            encrypt = cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }
}
