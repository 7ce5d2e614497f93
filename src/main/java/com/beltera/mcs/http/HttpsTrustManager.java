package com.beltera.mcs.http;

import android.content.Context;

import com.beltera.mcs.exception.OndotRuntimeException;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The TLS socket factories of the card app's connections: pinned public keys, or mutual TLS. */
public final class HttpsTrustManager {
    private HttpsTrustManager() {
    }

    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    /** Checks a certificate chain against the system's trusted roots. */
    public static void checkChain(X509Certificate[] chain) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty certificate chain");
        }
        try {
            systemTrustManager().checkServerTrusted(chain, "RSA");
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    /** Sockets that trust only servers whose public key is one of the pins. */
    public static SSLSocketFactory getSSLSocketFactoryForPublicKeyPinning(String[] pins) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new PubKeyManager(pins)}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new OndotRuntimeException(e);
        }
    }

    /** Sockets for mutual TLS; the client key comes from the device's default key managers. */
    public static SSLSocketFactory getSSLSocketFactoryForMutualSSL(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{systemTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new OndotRuntimeException(e);
        }
    }
}
