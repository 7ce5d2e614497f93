package codec;

import android.util.Base64;

/** Check images come from the bank's server as base 64 text: this gives back their bytes. */
public final class ByteTransform {

    private ByteTransform() {
    }

    public static byte[] transform(byte[] encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
