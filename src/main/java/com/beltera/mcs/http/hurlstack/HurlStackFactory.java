/*
 * Builds Volley HurlStacks that set up each HTTPS connection according to an integer
 * authentication mode. getHurlStack constructs an AuthHurlStack, which prepares a pinning socket
 * factory and a mutual-SSL socket factory up front. createConnection then picks one of them for
 * each connection from authMode. In pinning mode it also installs a PinningHostnameVerifier, built
 * once per stack around the connection's default verifier, which accepts a host only when the
 * default check passes and a peer certificate's Base64-encoded public key is in the pin list.
 */
package com.beltera.mcs.http.hurlstack;

import android.content.Context;
import android.util.Base64;

import com.android.volley.toolbox.HurlStack;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.exception.OndotRuntimeException;
import com.beltera.mcs.http.HttpAuthModeEnum;
import com.beltera.mcs.http.HttpsTrustManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * Class to create an instance of an android http hurl stack
 * 
 */
public class HurlStackFactory {
    /**
     * Method to create an android http stack
     * 
     * @param context The context of the caller
     * @param authMode The http authentication mode
     * @param publicKeyHashes An array of public key pins
     * @return An http stack that has been modified, or one that refuses every request if an error occurred
     */
    public HurlStack getHurlStack(Context context, int authMode, String[] publicKeyHashes) {
        HurlStack result;

        // Any RuntimeException thrown while building either socket factory in the constructor
        // lands in the catch below.
        try {
            result = new AuthHurlStack(context, authMode, publicKeyHashes);
        } catch (RuntimeException e) {
            // Not null: Volley would make a stack without the pinning for it.
            result = new HurlStack(url -> null);
        }

        return result;
    }

    public static class AuthHurlStack extends HurlStack {
        /**
         * Matched against the Base64 of each peer key's full encoding, as done in checkPins.
         */
        private final String[] pinnedHashes;

        int authMode;
        /**
         * Built lazily by getPinningVerifier and then shared by every later pinning connection on
         * this stack.
         */
        private HostnameVerifier pinningVerifier;

        private final SSLSocketFactory pinningSocketFactory;
        private final SSLSocketFactory mutualSslSocketFactory;

        // The stub argument is ignored.
        public AuthHurlStack(Context context, int authMode, String[] pinnedHashes, HurlStackStub stub) {
            this(context, authMode, pinnedHashes);
        }

        private AuthHurlStack(Context context, int authMode, String[] pinnedHashes) {
            this.authMode = authMode;
            this.pinnedHashes = pinnedHashes;


            // Both factories are built whatever authMode is, so a failure in either one aborts
            // construction even when its mode is never used.
            pinningSocketFactory = HttpsTrustManager.getSSLSocketFactoryForPublicKeyPinning(pinnedHashes);
            mutualSslSocketFactory = HttpsTrustManager.getSSLSocketFactoryForMutualSSL(context);
        }

        /**
         * Only the delegate passed on the first call is kept; later calls return the cached
         * verifier and ignore their argument.
         */
        private HostnameVerifier getPinningVerifier(HostnameVerifier delegate) {
            if (pinningVerifier == null) {
                HostnameVerifier pinningVerifier = new PinningHostnameVerifier(delegate, pinnedHashes);

                this.pinningVerifier = pinningVerifier;
            }

            return pinningVerifier;
        }

        @Override
        public HttpURLConnection createConnection(URL url) throws IOException {
            SSLSocketFactory sslSocketFactory;

            HttpURLConnection result;
            try {
                // HurlStack opens the connection here; only HTTPS connections are changed below,
                // and plain HTTP ones are returned as opened.
                result = super.createConnection(url);


                if (result instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) result;

                    // AUTH_NO_SSL and any unrecognised mode leave the platform's default socket
                    // factory and host name verifier in place.
                    if (authMode == HttpAuthModeEnum.AUTH_NO_SSL.getValue()) {
                        sslSocketFactory = null;
                    } else if (authMode == HttpAuthModeEnum.AUTH_SSL_MUTUAL.getValue()) {

                        // Mutual SSL swaps only the socket factory; host name checking stays with
                        // the connection's default verifier.
                        sslSocketFactory = mutualSslSocketFactory;

                    } else if (authMode == HttpAuthModeEnum.AUTH_PUBLIC_KEY_PINNING.getValue()) {
                        sslSocketFactory = pinningSocketFactory;

                        // The default verifier is wrapped rather than replaced, so normal host
                        // name matching still runs before the pins are checked.
                        HostnameVerifier defaultVerifier = httpsURLConnection.getHostnameVerifier();
                        HostnameVerifier pinningVerifier = getPinningVerifier(defaultVerifier);

                        httpsURLConnection.setHostnameVerifier(pinningVerifier);


                    } else {
                        sslSocketFactory = null;
                    }

                    if (sslSocketFactory != null) {
                        httpsURLConnection.setSSLSocketFactory(sslSocketFactory);
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException while configuring yields null instead of a partly configured
                // connection, and the caller receives that null.
                result = null;
            }

            return result;
        }

    }

    public static class PinningHostnameVerifier implements HostnameVerifier {
        private final String[] pins;
        private final HostnameVerifier delegate;

        // The stub argument is ignored.
        public PinningHostnameVerifier(HostnameVerifier delegate, String[] pins, HurlStackStub stub) {
            this(delegate, pins);
        }

        private PinningHostnameVerifier(HostnameVerifier delegate, String[] pins) {
            this.delegate = delegate;
            this.pins = pins;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // If the default check rejects the host, the pins are never examined and false is
            // returned.
            boolean result = delegate.verify(hostname, session);

            if (result) {
                try {
                    Certificate[] peerCertificates = session.getPeerCertificates();

                    checkPins(peerCertificates, pins);
                } catch (SSLException e) {
                    // SSLPeerUnverifiedException from getPeerCertificates or checkPins is an
                    // SSLException, so a pin mismatch leaves verify as this unchecked exception
                    // rather than as false; true therefore means both checks passed.
                    throw new OndotRuntimeException(e);
                }
            }

            return result;
        }

        /**
         * Returns as soon as any certificate in the peer chain matches, leaf or issuer alike; an
         * empty pin list or an empty chain always ends in the exception.
         */
        private static void checkPins(Certificate[] peerCertificates, String[] pins) throws SSLPeerUnverifiedException {
            // Set lookup makes duplicate pins harmless.
            Set<String> pinSet = new HashSet<>(Arrays.asList(pins));

            StringBuilder failureMessage = new StringBuilder();

            for (Certificate cert : peerCertificates) {
                PublicKey publicKey = cert.getPublicKey();

                byte[] publicKeyEncoded = publicKey.getEncoded();

                // Pins are compared with the Base64 of the key's whole encoding, not with a digest
                // of it; Base64.DEFAULT inserts line breaks, which the next step removes so each
                // pin is a single line.
                String encoded = Base64.encodeToString(publicKeyEncoded, Base64.DEFAULT);
                String strippedNewlines = encoded.replaceAll("\n", "");

                int check = StringDecoder.substring();
                // Every key checked is added to the failure text, first its Base64 form and then
                // its toString, so the exception lists each key tried.
                failureMessage.append(StringDecoder.substring(-26, check * 3 % check != 0 ? StringDecoder.replace("", 38) : "")).append(strippedNewlines);

                check = StringDecoder.substring();
                failureMessage.append(StringDecoder.substring(57, check * 4 % check != 0 ? StringDecoder.replace("", 113) : "")).append(cert.getPublicKey().toString()).append("\n");

                if (pinSet.contains(strippedNewlines)) {

                    return;
                }
            }

            int check = StringDecoder.substring();
            // Reached only when no certificate in the chain matched a pin.
            throw new SSLPeerUnverifiedException(StringDecoder.substring(50, check * 2 % check == 0 ? "" : StringDecoder.substring(103, "")) + failureMessage);
        }
    }
}
