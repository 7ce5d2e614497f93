package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * Holds the signature the user gave (its image bytes, how it was given and the name signed)
 * until the e-signature screen sends it.
 */
public class SignatureData {

    private static SignatureData instance;

    private byte[] signatureByteArray;
    private String signatureMethod;
    private String signedName;

    public static synchronized SignatureData getInstance() {
        if (instance == null) {
            instance = new SignatureData();
        }
        return instance;
    }

    public byte[] getSignatureByteArray() {
        return signatureByteArray;
    }

    public String getSignatureMethod() {
        return signatureMethod;
    }

    public String getSignedName() {
        return signedName;
    }

    public void clearData() {
        signatureByteArray = null;
        signatureMethod = null;
        signedName = null;
    }
}
