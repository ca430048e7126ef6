package com.pritanor.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密 (AES/CBC/PKCS5Padding, 16-byte key and IV, Base64 text). The server decrypts with the
 * same key and IV; both are placeholders to be replaced by the real values.
 */
public class AESOperator {
    private static final String sKey = "YOUR_AES_KEY_16B";
    private static final String ivParameter = "YOUR_AES_IV_HERE";
    private static AESOperator instance = null;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    /**
     * 加密: UTF-8 plaintext to Base64 of the ciphertext. The Base64 text ends in a line break.
     */
    public String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("UTF-8"), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes("UTF-8"));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
}
