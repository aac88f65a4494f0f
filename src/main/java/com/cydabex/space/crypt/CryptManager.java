package com.cydabex.space.crypt;

import android.util.Base64;
import android.util.Log;

import com.cydabex.space.util.DESUtil;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptManager {
    private byte[] desKey = {0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8};
    private byte[] audioKey = {0x8, 0x7, 0x6, 0x5, 0x4, 0x3, 0x2, 0x1};
    private static CryptManager sharedInstance = null;

    private CryptManager() {
    }

    /**
     * Created on the first call, with no locking.
     */
    public static CryptManager getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new CryptManager();
        }

        return sharedInstance;
    }

    public String restoreOriginalText(String encryptedText,boolean urlDecode) {
        if (urlDecode){
            return   DESUtil.UrlDecode(DESUtil.MovePaddingRight(revertFromObfuscation(decode(encryptedText,desKey))));
        }else{
            return   DESUtil.MovePaddingRight(revertFromObfuscation(decode(encryptedText,desKey)));
        }

    }


 public String restoreOriginalText2(String encryptedText) {
            return   DESUtil.MovePaddingRight(revertFromObfuscation(decode(encryptedText, audioKey)));


    }

    /**
     * The same bytes act as key and IV, and mode 2 is decrypt. On any failure the error is logged
     * and "" is returned; the later steps then pass that empty string through and return "" too.
     */
    public String decode( String text, byte[] key) {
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


    /**
     * Drops characters twice: first those at indices 8 and 9, then indices 5 and 6 of what is
     * left. Example: "ABCDEFGHIJKLMN" becomes "ABCDEFGHKLMN" and then "ABCDEHKLMN". Input shorter
     * than 10 gives "", and exactly 10 characters give 6.
     */
    private String removeObfucatedChars(String originalText) {
        if (originalText.length() < 10) {
            return "";
        }

        String headText = originalText.substring(0, 8);
        String tailText = "";
        if (originalText.length() > 10) {
            tailText = originalText.substring(10);
        }

        String text = headText + tailText;
        text = text.substring(0, 5) + text.substring(7);
        return text;
    }

    /**
     * Each strip runs before its Base64 decode; swapping them would feed the inserted characters
     * into the decoder.
     */
    private String revertFromObfuscation(String obfucatedText) {
        String noObfText = removeObfucatedChars(obfucatedText);
        noObfText = removeObfucatedChars(new String(Base64.decode(noObfText, 0)));


        return new String(Base64.decode(noObfText, 0));
    }
}
