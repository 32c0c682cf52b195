package ru.CryptoPro.JCSP;

import java.security.Provider;

/**
 * Stand-in for the CryptoPro JCSP provider: GOST R 34.11-2012 (256/512) digests and the
 * certificate store ("CertStore", an in-memory PKCS#12 store) served by BouncyCastle.
 */
final class JCSPProvider extends Provider {
    static final String NAME = "JCSP";

    JCSPProvider() {
        super(NAME, "1.0", "Stand-in JCSP provider (BouncyCastle GOST digests)");
        put("MessageDigest.GOST3411_2012_256", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_256");
        put("MessageDigest.GOST3411_2012_512", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_512");
        put("KeyStore.CertStore", "org.bouncycastle.jcajce.provider.keystore.pkcs12.PKCS12KeyStoreSpi$BCPKCS12KeyStore");
    }
}
