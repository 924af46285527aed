/*
 * Computes the SHA-1 digest of the text's ISO-8859-1 bytes as 40 lower-case hex characters.
 */
package com.brivirix.party.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hash of the launch signature check: SHA-1 of the text, as lower-case hex.
 */
public class SignatureHasher {

    public String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("ISO-8859-1")));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0 to 255, so each byte prints as exactly two digits, for example
                // -1 as ff.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
