/*
 * Seals strings with AES-GCM under one key kept in PreferenceUtils, and stores or reads the sealed
 * Base64 form under a caller's key. encryptString and decryptString both call key(), so the first
 * use of either creates the key.
 */
package com.banking.bankinglibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps user names encrypted (AES/GCM) in memory and in the preferences. The key is made once
 * per installation and kept in the preferences.
 */
public final class SecurePreferenceUtils {

    private static final String KEY_NAME = "secure_prefs_key";

    private SecurePreferenceUtils() {
    }

    private static SecretKeySpec key() {
        String stored = PreferenceUtils.getString(KEY_NAME);
        // When no key is stored yet, 16 random bytes (an AES-128 key) are made and saved, and
        // every later call reuses them; removing that entry leaves earlier sealed values
        // unreadable.
        if (stored == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.NO_WRAP);
            PreferenceUtils.putString(KEY_NAME, stored);
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }

    public static String encryptString(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The output is the 12-byte IV followed by the ciphertext with its 16-byte tag; e.g.
            // "bob" gives 12+3+16 = 31 bytes, which is 44 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives back "" for an empty or unreadable value. */
    public static String decryptString(String sealed) {
        if (sealed == null || sealed.isEmpty()) {
            return "";
        }
        try {
            byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read back as the IV and the rest as ciphertext and tag; a
            // wrong key, altered bytes, bad Base64 or input shorter than 12 bytes all end in ""
            // below.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    public static String getStringForKey(String key) {
        String sealed = PreferenceUtils.getString(key);
        // Null means the key is absent, while "" means a value was present but unreadable.
        return sealed == null ? null : decryptString(sealed);
    }

    public static void setStringForKey(String key, String value) {
        if (value == null) {
            PreferenceUtils.remove(key);
        } else {
            PreferenceUtils.putString(key, encryptString(value));
        }
    }
}
