/*
 * XORs the text with the key from EcrCache; with null text, a null key or an empty key the input
 * is returned unchanged.
 */
package com.pos.poslib.xorcipher;

import com.pos.poslib.cache.EcrCache;

/**
 * The XOR cipher of the ECR link: each character is XORed with the encryption key stored in
 * EcrCache (txn_ek), repeated over the text. Applying it twice gives the text back.
 */
public class XOREncryption {

    public static String encryptDecrypt(String input) {
        String key = EcrCache.getInstance().getEk();
        if (input == null || key == null || key.isEmpty()) {
            return input;
        }
        StringBuilder output = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            // The key repeats: with a 2-character key, index 2 uses key.charAt(0). The output has
            // the same length as the input and can contain control characters.
            output.append((char) (input.charAt(i) ^ key.charAt(i % key.length())));
        }
        return output.toString();
    }
}
