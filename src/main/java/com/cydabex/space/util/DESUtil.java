/*
 * Three public entry points share doCipher, which uses the same key and IV each time.
 * commonEncrypt turns text into Base64 ciphertext, decryptText reverses it, and
 * checkCodeSignEncrypt gives the ciphertext as uppercase hex. MovePaddingRight and UrlDecode are
 * string helpers. Every method maps null input, and any exception it catches, to a string result
 * instead of throwing.
 */
package com.cydabex.space.util;

import java.net.URLDecoder;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 接口数据加解密：DES/CBC/PKCS5Padding，密钥同时作为向量，密文用 Base64 表示。
 * 只用 JDK 的类，不依赖 Android，服务端也可以直接调用。
 */
public class DESUtil {

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    private static final String CHARSET = "UTF-8";
    //8 位密钥，同时作为 CBC 向量
    private static final byte[] DES_KEY = {'L', 'v', '5', 'p', '@', 'c', '3', 'K'};

    /**
     * 加密，结果为 Base64 字符串；decryptText 的逆运算
     */
    public static String commonEncrypt(String text) {
        if (text == null) {
            // Null gives "" without encrypting. An empty string is still encrypted: PKCS5 padding
            // makes it one 8-byte block, which is 12 Base64 characters.
            return "";
        }
        try {
            byte[] encryptedBytes = doCipher(Cipher.ENCRYPT_MODE, text.getBytes(CHARSET));
            return Base64.getEncoder().encodeToString(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密接口返回的 data 字段，失败返回 ""
     */
    public static String decryptText(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            // Any failure, such as invalid Base64, a length that is not a multiple of 8 or bad
            // padding, returns "" with nothing printed. That is the same result as empty input.
            byte[] decryptedBytes = doCipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text));
            return new String(decryptedBytes, CHARSET);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 请求签名：DES 加密后转为大写十六进制，可以直接放进地址和请求头
     */
    public static String checkCodeSignEncrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] encryptedBytes = doCipher(Cipher.ENCRYPT_MODE, text.getBytes(CHARSET));
            StringBuilder builder = new StringBuilder();
            for (byte b : encryptedBytes) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as FF. Each byte gives
                // two characters, so an 8-byte block gives 16.
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 去掉解密后右侧补齐的 '\0'
     */
    public static String MovePaddingRight(String text) {
        if (text == null) {
            return "";
        }
        int end = text.length();
        // Only trailing '\0' characters are removed: "ab\0\0" gives "ab", and a string made only
        // of '\0' gives "".
        while (end > 0 && text.charAt(end - 1) == '\0') {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * URL 解码（UTF-8），失败返回原串
     */
    public static String UrlDecode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // A '+' decodes to a space. A malformed % escape throws, and the original text is
            // returned.
            return URLDecoder.decode(text, CHARSET);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * A new key and Cipher are built on every call, so no cipher state carries over between calls.
     * DESKeySpec reads the first 8 bytes of DES_KEY, which is all of it.
     */
    private static byte[] doCipher(int mode, byte[] input) throws Exception {
        DESKeySpec desKeySpec = new DESKeySpec(DES_KEY);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, secretKey, new IvParameterSpec(DES_KEY));
        return cipher.doFinal(input);
    }
}
