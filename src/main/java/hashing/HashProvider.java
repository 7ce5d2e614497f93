/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex. A missing algorithm
 * is wrapped in the SDK's SecurityException.
 */
package hashing;

import com.di.mobilesdk.exceptions.SecurityException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The MD5 digest that stands in for SHA-256 where a device lacks it. */
public final class HashProvider {

    private HashProvider() {
    }

    /** 32 lowercase hex characters. */
    public static String md5Hash(String text) throws SecurityException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints negative bytes unsigned, e.g. -1 as
                // ff and 10 as 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Callers see only the checked SecurityException, with the original exception as its
            // cause.
            throw new SecurityException("MD5 is not available", e);
        }
    }
}
