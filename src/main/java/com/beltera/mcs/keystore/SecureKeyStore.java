/*
 * Encrypts and decrypts strings with a key pair held in a platform KeyStore, which the constructor
 * obtains and loads. generateSecureKey must have created the key pair before any cipher work can
 * happen. Until then createCipher finds no entry and returns null, so encryptData returns null and
 * decryptData returns "". encryptData encrypts with the public key of the default alias and
 * Base64-encodes the ciphertext. decryptData reverses this with the private key. Apart from
 * generateSecureKey, every method logs failures instead of throwing.
 */
package com.beltera.mcs.keystore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

public class SecureKeyStore {
    Context context;

    private static final String tag = "";
    KeyStore keyStore;
    /**
     * Created in the static block. Any exception there is swallowed, which leaves this field null.
     */
    private static MCSLogger logger;

    static {
        try {
            logger = new MCSLogger();
        } catch (Exception e){
        }
    }

    public SecureKeyStore(Context ctx)
    {
        this.context=ctx;

        try {
            // If getInstance fails, keyStore stays null, and the later null checks turn every
            // operation into a no-op.
            keyStore = KeyStore.getInstance(StringDecoder.substring(69, ""));
            keyStore.load(null);
        } catch (NoSuchAlgorithmException | CertificateException | IOException | KeyStoreException e) {
            logger.error(tag, StringDecoder.substring(-83, ""), e);
        }
    }


    /**
     * Returns null when the alias is missing or any listed exception occurs. An empty or null
     * alias falls back to a fixed default. A mode other than ENCRYPT_MODE or DECRYPT_MODE returns
     * a cipher that has not been initialized.
     */
    private Cipher createCipher(String alias, int mode, boolean nestedModulation) {

        PrivateKey privateKey = null;
        PublicKey publicKey = null;
        Cipher cipher = null;

        if(TextUtils.isEmpty(alias))
        {
            alias=StringDecoder.substring(130, "");
        }

        try {

            if (keyStore != null && keyStore.containsAlias(alias)) {
                privateKey = (PrivateKey) keyStore.getKey(alias, null);
                publicKey = keyStore.getCertificate(alias).getPublicKey();
                String transformation = StringDecoder.substring(96, "");
                // The flag picks one of two transformations, so decryption must pass the same flag
                // that encryption used.
                if (nestedModulation) {
                    transformation = StringDecoder.substring(5, "");
                }
                cipher = Cipher.getInstance(transformation);

                if (mode == Cipher.ENCRYPT_MODE) {
                    cipher.init(mode, publicKey);
                } else if (mode == Cipher.DECRYPT_MODE) {
                    cipher.init(mode, privateKey);
                }
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | KeyStoreException | UnrecoverableEntryException e) {
            logger.error(tag, StringDecoder.substring(63, ""), e);
        }
        return cipher;
    }

    /**
     * To read output from encryptData, pass a null or empty alias and nestedModulation true, since
     * encryptData always uses those. Any failure, including one partway through the stream,
     * returns "".
     */
    public String decryptData(String alias, String encryptedData, boolean nestedModulation) {
        String decryptedString = "";
        if(TextUtils.isEmpty(encryptedData)) return decryptedString;
        try {
            Cipher cipher = createCipher(alias, Cipher.DECRYPT_MODE, nestedModulation);
            if (cipher != null ) {
                CipherInputStream cipherInputStream = new CipherInputStream(new ByteArrayInputStream(Base64.decode(encryptedData, Base64.DEFAULT)), cipher);
                ArrayList<Byte> values = new ArrayList<>();
                int nextByte;
                // Ciphertext is decrypted one byte at a time into a list. The list is then copied
                // into an array so it can be decoded as UTF-8.
                while ((nextByte = cipherInputStream.read()) != -1) {
                    values.add((byte) nextByte);
                }
                cipherInputStream.close();

                byte[] bytes = new byte[values.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = values.get(i);
                }

                decryptedString = new String(bytes, 0, bytes.length, StandardCharsets.UTF_8);
            }
        }
        catch (Exception e) {
            logger.error(tag, StringDecoder.substring(159, "") + e.getMessage());
        }
        return decryptedString;
    }

    /**
     * Returns null for null input or when no cipher can be built. It returns "" for an empty
     * string only if the cipher produces no output.
     */
    public String encryptData(String data) {
        if(data==null) {
            return null;
        }
        String base64EncryptedData=null;
        try {
            Cipher cipher = createCipher(null, Cipher.ENCRYPT_MODE,true);
            if (cipher != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher);
                cipherOutputStream.write(data.getBytes(StandardCharsets.UTF_8));
                // close() finishes the cipher and flushes its final block. Calling toByteArray
                // before close would give incomplete ciphertext.
                cipherOutputStream.close();
                byte[] encryptedData = outputStream.toByteArray();
                base64EncryptedData = Base64.encodeToString(encryptedData, Base64.DEFAULT);
                if (null!=base64EncryptedData) {
                    // Strips every match of the decoded pattern from the Base64 text before it is
                    // returned.
                    base64EncryptedData = base64EncryptedData.replaceAll(StringDecoder.substring(4, ""), "");
                }
            }
        }
        catch (Exception e) {
            logger.error(tag, StringDecoder.substring(3, "") + e.getMessage());
        }
        return base64EncryptedData;
    }


    /**
     * Creates a key pair with a self-signed certificate, serial number 1, valid from now until
     * five years later. Returns false without generating anything when keyStore is null or the
     * checked alias already exists. Unlike the other methods, it passes keystore and generator
     * exceptions on to the caller.
     */
    public boolean generateSecureKey() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        if (null!=keyStore && !keyStore.containsAlias(StringDecoder.replace("", 127))) {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 5);

            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(StringDecoder.replace("", 99))
                    .setSubject(new X500Principal(StringDecoder.replace("", 30)))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();

            KeyPairGenerator kpg = KeyPairGenerator.getInstance(StringDecoder.replace("", -61), StringDecoder.replace("", 3));
            kpg.initialize(spec);
            kpg.generateKeyPair();
            return true;
        } else {
            return false;
        }
    }
}
