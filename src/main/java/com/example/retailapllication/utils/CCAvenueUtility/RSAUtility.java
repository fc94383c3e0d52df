/*
 * Turns the Base64 key text into a PublicKey, runs one RSA encryption over the UTF-8 bytes of the
 * text and Base64-encodes the cipher bytes.
 */
package com.example.retailapllication.utils.CCAvenueUtility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the CCAvenue request with the RSA public key (Base64, X.509) the gateway sends.
 */
public class RSAUtility {

    /** Base64 of the RSA/PKCS#1 encryption of plainText, or null when it fails. */
    public static String encrypt(String plainText, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Base64.DEFAULT adds line breaks to long output; a single doFinal also limits the
            // text to the key size minus the 11 bytes of PKCS#1 padding.
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
