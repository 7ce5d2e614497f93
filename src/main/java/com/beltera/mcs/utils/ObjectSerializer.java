/*
 * Turns a Serializable into Base64 text without line breaks, and back, using Java object streams.
 * serialize maps null to an empty string and deserialize maps null or empty text back to null, so
 * null round-trips.
 */
package com.beltera.mcs.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Java serialisation to and from Base64 text, for keeping objects in preferences. */
public final class ObjectSerializer {
    private ObjectSerializer() {
    }

    public static String serialize(Serializable object) throws IOException {
        if (object == null) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream before toByteArray flushes the buffered bytes into the output.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String text) throws IOException {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Decodes with the same NO_WRAP flag used to encode. Malformed Base64 throws
        // IllegalArgumentException rather than IOException.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            // A missing class is wrapped so callers handle one exception type.
            throw new IOException(e);
        }
    }
}
