package ru.CryptoPro.JCSP;

import java.security.Provider;

/**
 * Stand-in for the CryptoPro JCSP provider: GOST R 34.11-2012 (256/512) digests served by
 * BouncyCastle's implementations.
 */
final class JCSPProvider extends Provider {
    static final String NAME = "JCSP";

    JCSPProvider() {
        super(NAME, "1.0", "Stand-in JCSP provider (BouncyCastle GOST digests)");
        put("MessageDigest.GOST3411_2012_256", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_256");
        put("MessageDigest.GOST3411_2012_512", "org.bouncycastle.jcajce.provider.digest.GOST3411$Digest2012_512");
    }
}
