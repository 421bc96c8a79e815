/*
 * Provides AES in CBC mode with PKCS5 padding, using a fixed IV and a key built from a password
 * padded or cut to 32 characters. It also provides hex conversion and a SHA hex digest. String
 * encrypt turns UTF-8 bytes into cipher bytes and then uppercase hex; string decrypt parses hex
 * back to bytes, decrypts, and decodes UTF-8. The byte-array methods log failures at info level
 * and return null instead of throwing.
 */
package com.garrora.user.fusion.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 安全相关的方法提供
 */
public class TalAccSecurityUtil {


    /**
     * Its bytes, taken in the platform default charset, form the CBC IV for both encrypt and
     * decrypt, so both directions must keep the same value.
     */
    private final static String IV = "asdqwe1234567890";

    private static final String CipherMode = "AES/CBC/PKCS5Padding";

    /**
     * Each byte becomes two hex digits, for example {0x0A, (byte) 0xFF}: 10 gives "a", padded to
     * "0a"; 255 gives "ff"; the upper-cased result is "0AFF".
     */
    public static String byte2hex(byte[] buf) {
        StringBuffer sb = new StringBuffer(buf.length * 2);
        String tmp = "";
        for (int n = 0; n < buf.length; n++) {
            // 整数转成十六进制表示
            tmp = (Integer.toHexString(buf[n] & 0xFF));
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }

        return sb.toString().toUpperCase(); // 转成大写
    }

    /**
     * Password "abc" becomes "abc" followed by 29 "0" characters. The length is counted in chars,
     * so non-ASCII characters encode to more than 32 UTF-8 bytes.
     */
    private static SecretKeySpec createKey(String password) {
        if (password == null) {
            password = "";
        }
        StringBuffer sb = new StringBuffer(32);
        // 密钥不足 32 字节时在末尾补 "0"
        sb.append(password);
        while (sb.length() < 32) {
            sb.append("0");
        }

        // 获取前32个字节
        if (sb.length() > 32) {
            sb.setLength(32);
        }

        byte[] data = null;
        try {
            data = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("cereateKey:"+e);
        }

        return new SecretKeySpec(data, "AES");
    }


    public static String decrypt(String message, String password) {
        byte[] cipherText = null;
        try {
            cipherText = hex2byte(message);
        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("AESdecrypt:"+ e);
        }

        // A null cipherText from a failed hex parse is passed on; any resulting exception is
        // caught in decrypt(byte[]) and yields null here.
        final byte[] plainText = decrypt(cipherText, password);

        if (plainText == null) {
            return null;
        }

        String decrypedValue = null;
        try {
            decrypedValue = new String(plainText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("AESdecrypt:"+e);
        }
        return decrypedValue;
    }

    public static byte[] decrypt(byte[] message, String secretKey) {
        try {
            final SecretKeySpec key = createKey(secretKey);
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IV.getBytes()));
            return cipher.doFinal(message);
        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("AESdecrypt"+e);
        }
        return null;
    }

    public static String encrypt(String input, String key) {
        byte[] encrypted = null;
        try {
            encrypted = input.getBytes("UTF-8");
        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("AESEncrypt:"+e);
        }

        // Hex output is uppercase; hex2byte lowercases its input, so either case decrypts.
        return byte2hex(encrypt(encrypted, key));
    }

    public static byte[] encrypt(byte[] plainText, String key) {

        try {
            SecretKeySpec myKey = createKey(key);
            System.out.println(myKey);
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.ENCRYPT_MODE, myKey, new IvParameterSpec(
                    IV.getBytes()));
            byte[] encrypted = cipher.doFinal(plainText);
            return encrypted;
        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("AESencrypt:"+e);
        }

        return null;
    }


    /**
     * Input shorter than 2 chars gives an empty array. An odd length drops the last char, so "0AF"
     * gives {0x0A}. Non-hex pairs throw NumberFormatException, which decrypt(String) catches.
     */
    private static byte[] hex2byte(String inputString) {
        if (inputString == null || inputString.length() < 2) {
            return new byte[0];
        }
        inputString = inputString.toLowerCase();
        int l = inputString.length() / 2;
        byte[] result = new byte[l];
        for (int i = 0; i < l; ++i) {
            String tmp = inputString.substring(2 * i, 2 * i + 2);
            result[i] = (byte) (Integer.parseInt(tmp, 16) & 0xFF);
        }
        return result;
    }


    public static String shaEncode(String inStr) throws Exception {
        MessageDigest sha = null;

        try {
            // With standard JCA providers, "SHA" resolves to SHA-1, whose 20-byte digest yields 40
            // lowercase hex chars. An unavailable algorithm returns "".
            sha = MessageDigest.getInstance("SHA");

        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("sha:"+e);
            return "";
        }

        byte[] byteArray = inStr.getBytes("UTF-8");
        byte[] md5Bytes = sha.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Values below 16 get a leading "0" so that every byte takes exactly two hex digits.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

}
