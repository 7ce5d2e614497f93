/*
 * Applies a reversible byte shift to strings and wraps the result in Base64. encrypt shifts each
 * byte of the default-charset encoding up by one at even indexes and down by one at odd indexes,
 * then Base64-encodes the result. decrypt Base64-decodes, turns the bytes into a String and back
 * into bytes, then applies the opposite shift. Both methods log any exception and return an empty
 * string instead of throwing.
 */
package com.beltera.mcs.keystore;

import android.content.Context;
import android.util.Base64;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

public class DataIdentifier {
    private MCSLogger logger= new MCSLogger();
    Context context;

    public DataIdentifier(Context ctx)
    {
        this.context=ctx;
    }

    /**
     * Reverses encrypt: for example "QkE=" decodes to bytes 66,65, which shift back to 65,66,
     * giving "AB".
     */
    public String decrypt(String encryptedData) {
        try {
            String base64EncryptedData;
            byte[] decodedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
            base64EncryptedData= new String(decodedBytes);

            byte[] encryptedBytes = base64EncryptedData.getBytes();
            byte[] decryptedBytes = new byte[encryptedBytes.length];

            // Undo the alternating +1/-1 byte shift applied by encrypt()
            for (int i = 0; i < encryptedBytes.length; i++) {
                if (i % 2 == 0) {
                    decryptedBytes[i] = (byte) (encryptedBytes[i] - 1);
                } else {
                    decryptedBytes[i] = (byte) (encryptedBytes[i] + 1);
                }
            }

            return new String(decryptedBytes);
        } catch (Exception e) {
            logger.debug(StringDecoder.replace("", 156), StringDecoder.replace("", 5) + e.getMessage());
            return "";
        }
    }


    public String encrypt(String data) {
        try {
            // The (byte) casts wrap around, so 127+1 becomes -128, and decrypt's -128-1 wraps back
            // to 127, keeping the shift reversible.
            byte[] dataBytes = data.getBytes();
            byte[] encryptedBytes = new byte[dataBytes.length];
            for (int i = 0; i < dataBytes.length; i++) {
                if (i % 2 == 0) {
                    encryptedBytes[i] = (byte) (dataBytes[i] + 1);
                } else {
                    encryptedBytes[i] = (byte) (dataBytes[i] - 1);
                }
            }
            // DEFAULT inserts line breaks, which Base64.decode in decrypt accepts.
            String base64EncryptedData = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
            return base64EncryptedData;
        } catch (Exception e) {
            logger.debug(StringDecoder.substring(26, ""), StringDecoder.substring(-7, "") + e.getMessage());
            return "";
        }
    }

}
