/*
 * Static DES/CBC helpers in which the key bytes also serve as the IV. encrypt turns a UTF-8 string
 * into raw cipher bytes and returns null on any error. decrypt Base64-decodes its input first and
 * throws on failure. decode matches CryptManager's version, returning a String, or "" on failure.
 */
package com.cydabex.space.crypt;

import android.util.Base64;
import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESManager {

    /**
     * Returns raw bytes, not Base64, so the result must be Base64-encoded before decrypt can take
     * it.
     */
    public static byte[] encrypt(String paramString, byte[] entryptKey) {
        try {
            byte[] arrayOfByte1 = paramString.getBytes("UTF-8");
            DESKeySpec localDESKeySpec = new DESKeySpec(entryptKey);
            SecretKey  localSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec);
            Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // Mode 1 is encrypt. DESKeySpec uses the first 8 key bytes and DES/CBC needs an 8-byte
            // IV, so the key array must be exactly 8 bytes.
            localCipher.init(1, localSecretKey, new IvParameterSpec(entryptKey));
            byte[] encryptedBytes = localCipher.doFinal(arrayOfByte1);
            return encryptedBytes;
        } catch (Throwable  e) {
            e.printStackTrace();
            Log.i("异常",e+" ");
            return null;
        }
    }

    /**
     * Expects Base64 text; failures are thrown to the caller rather than caught.
     */
    public static byte[] decrypt(String textContent, byte[] decryptKey) throws Exception {
        byte[] arrayOfByte1 = Base64.decode(textContent.getBytes("UTF-8"), Base64.DEFAULT);
        DESKeySpec localDESKeySpec = new DESKeySpec(decryptKey);
        SecretKey localSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec);
        Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        localCipher.init(2, localSecretKey, new IvParameterSpec(decryptKey));
        byte[] decryptedBytes = localCipher.doFinal(arrayOfByte1);
        return decryptedBytes;
    }











    /**
     * Uses the PKCS7Padding name, while encrypt and decrypt use PKCS5Padding; any failure returns
     * "".
     */
    public static String decode( String text, byte[] key) {
        try {

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            IvParameterSpec localIvParameterSpec = new IvParameterSpec(key);
            cipher.init(2, getRawKey(key), localIvParameterSpec);
            byte[] arrayOfByte = cipher.doFinal(Base64.decode(text, 0));
            String str = new String(arrayOfByte);
            return str;
        } catch (Exception e) {
            Log.e("数据解密失败", e.getMessage());
            e.printStackTrace();
        }
        return "";
    }
    private static Key getRawKey(byte[] key) throws Exception {
        DESKeySpec localDESKeySpec = new DESKeySpec(key);
        SecretKey localSecretKey = SecretKeyFactory.getInstance("DES").generateSecret(localDESKeySpec);
        return localSecretKey;
    }



}
