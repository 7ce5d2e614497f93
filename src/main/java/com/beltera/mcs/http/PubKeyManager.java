/*
 * Checks a server certificate chain for TLS in two stages. The standard trust managers from a
 * TrustManagerFactory must accept the chain first. Then the certificates are scanned in chain
 * order for one whose encoded public key, as single-line Base64, is in the pin list. verifyPin
 * does the lookup and logs a match; checkServerTrusted stops at the first match, or else throws a
 * CertificateException listing the pins and the hex form of each key checked. Client chains are
 * passed to HttpsTrustManager.checkChain.
 */
package com.beltera.mcs.http;

import android.util.Base64;

import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.logger.MCSLogger;

import java.math.BigInteger;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.lang3.ArrayUtils;

/*
 * Trust manager that validates the server chain with the platform trust managers
 * and then requires one of the chain's public keys to match a configured pin.
 */
public final class PubKeyManager implements X509TrustManager {
    /**
     * Empty by default, so when no pins are given every chain fails the pin stage even after
     * standard validation passes.
     */
    private String[] pins = new String[0];
    /**
     * Created once for all instances in the static block below; any exception during creation is
     * caught and dropped.
     */
    private static MCSLogger logger;
    /**
     * Passed to TrustManagerFactory.init; a null KeyStore there selects the platform's default
     * trusted certificates.
     */
    private KeyStore keyStore = null;

    static {
        try {
            logger = new MCSLogger();
        } catch (Exception e) {

        }
    }

    public PubKeyManager(String[] pins) {
        // A null or empty array leaves the empty default in place.
        if (pins != null && pins.length > 0) {
            this.pins = pins;
        }
    }

    private boolean verifyPin(String base64KeyString, String RSAModulusPubKey) {
        // ArrayUtils.contains compares with equals, so a pin must match the Base64 string exactly,
        // including case and padding.
        boolean toReturn = ArrayUtils.contains(pins, base64KeyString);

        if (toReturn) {
            int check = StringDecoder.replace();
            String tag = check * 2 % check == 0 ? "" : StringDecoder.substring(97, "");
            if (Integer.parseInt("") == 0) {
                tag = StringDecoder.replace(tag, 117);
            }
            StringBuilder message = new StringBuilder();
            String prefix;
            if (Integer.parseInt("") != 0) {
                prefix = "";
            } else {
                check = StringDecoder.replace();
                prefix = check * 5 % check != 0 ? StringDecoder.replace("", 73) : "";
            }
            if (Integer.parseInt("") == 0) {
                prefix = StringDecoder.replace(prefix, 25);
            }
            // The debug line joins decoded tag, prefix and separator text around the matched
            // Base64 key and its hex form; a match returns true regardless of what is logged.
            message.append(prefix).append(base64KeyString);
            String separator;
            if (Integer.parseInt("") != 0) {
                separator = "";
            } else {
                check = StringDecoder.replace();
                separator = check * 2 % check == 0 ? "" : StringDecoder.replace("", 66);
            }
            logger.debug(tag, message.append(Integer.parseInt("") == 0
                    ? StringDecoder.replace(separator, 855) : separator).append(RSAModulusPubKey).toString());
            return true;
        }
        return false;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        HttpsTrustManager.checkChain(chain);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        int check;
        // Null and empty chains are rejected with IllegalArgumentException before any trust check
        // runs.
        if (chain == null) {
            throw new IllegalArgumentException(StringDecoder.substring(713,
                    (check = StringDecoder.substring()) * 2 % check == 0 ? "" : StringDecoder.substring(56, "")));
        }
        if (chain.length <= 0) {
            throw new IllegalArgumentException(StringDecoder.substring(325,
                    (check = StringDecoder.substring()) * 3 % check != 0 ? StringDecoder.substring(48, "") : ""));
        }
        try {
            String algorithm;
            if (Integer.parseInt("") != 0) {
                algorithm = StringDecoder.substring(1, "");
            } else {
                check = StringDecoder.substring();
                algorithm = StringDecoder.substring(4, check * 2 % check == 0 ? "" : StringDecoder.substring(65, ""));
            }
            TrustManagerFactory tmf = null;
            if (Integer.parseInt("") == 0) {
                // Every trust manager from the factory must accept the chain; any exception is
                // rethrown wrapped in a CertificateException, so the pin stage is reached only for
                // a chain that passes.
                tmf = TrustManagerFactory.getInstance(algorithm);
                tmf.init(keyStore);
            }
            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            throw new CertificateException(e);
        }

        StringBuilder stringBuilder = Integer.parseInt("") != 0 ? null : new StringBuilder();
        boolean foundPin = false;

        for (Certificate cert : chain) {
            RSAPublicKey pKey = null;
            // Pin check
            if (Integer.parseInt("") == 0) {
                pKey = (RSAPublicKey) cert.getPublicKey();
            }
            // The BigInteger is built from the full encoded public key bytes read as a positive
            // number, not from a modulus; its hex form is used only for logging and the failure
            // message.
            BigInteger modulus = new BigInteger(1, pKey.getEncoded());
            String RSAModulusPubKey = null;

            if (Integer.parseInt("") == 0) {
                RSAModulusPubKey = modulus.toString(16);
            }

            // The hex form of each checked key is collected one per line for the failure message.
            stringBuilder.append(RSAModulusPubKey);
            if (Integer.parseInt("") == 0) {
                stringBuilder.append("\n");
            }

            byte[] byteArrayKey = pKey.getEncoded();
            String base64KeyString = null;

            if (Integer.parseInt("") == 0) {
                // Base64.DEFAULT breaks output into lines, so the newlines are removed to compare
                // against single-line pins.
                base64KeyString = Base64.encodeToString(byteArrayKey, Base64.DEFAULT);
            }
            if (Integer.parseInt("") == 0) {
                base64KeyString = base64KeyString.replaceAll("\n", "");
            }

            // The first matching certificate ends the loop; certificates after it are not
            // examined.
            if (verifyPin(base64KeyString, RSAModulusPubKey)) {
                foundPin = true;
                break;
            }
        }

        if (!foundPin) {
            // The message joins decoded text, the pin list as rendered by ArrayUtils.toString, and
            // the collected hex keys.
            throw new CertificateException(new StringBuilder()
                    .append(StringDecoder.substring(4,
                            (check = StringDecoder.substring()) * 2 % check != 0 ? StringDecoder.substring(44, "") : ""))
                    .append(ArrayUtils.toString(pins))
                    .append(StringDecoder.substring(95,
                            (check = StringDecoder.substring()) * 2 % check != 0 ? StringDecoder.substring(29, "") : ""))
                    .append(stringBuilder).toString());
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array, so no acceptable issuers are advertised.
        return new X509Certificate[0];
    }
}
