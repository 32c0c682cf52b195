package ru.CryptoPro.ssl.util;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the CryptoPro TLS context helper: a client context of the platform's TLS that
 * trusts exactly the certificates in the given store (no GOST cipher suites).
 */
public final class TLSContext {
    private TLSContext() {
    }

    public static SSLContext initClientSSL(String provider, String protocol, KeyStore trustStore,
                                           TrustManager[] trustManagers) throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        TrustManager[] managers = factory.getTrustManagers();
        System.arraycopy(managers, 0, trustManagers, 0, Math.min(managers.length, trustManagers.length));
        SSLContext context = SSLContext.getInstance(protocol);
        context.init(null, managers, null);
        return context;
    }
}
