package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Reads the gateway's answers. */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /** The gateway may send its XML Base64-encoded; plain XML is given back as it is. */
    public static String decodeResponse(String response) {
        String trimmed = response.trim();
        if (trimmed.startsWith("<")) {
            return trimmed;
        }
        try {
            return new String(Base64.decode(trimmed, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return trimmed;
        }
    }
}
