package ru.CryptoPro.JCSP;

import android.content.Context;

import java.security.Provider;
import java.security.Security;

/**
 * Stand-in for the CryptoPro CSP configuration (the real CSP is proprietary and not served).
 * init registers a "JCSP" provider backed by BouncyCastle (see JCSPProvider); TLS contexts come
 * from the TLSContext stand-in. The licence never becomes valid: no key is accepted here.
 */
public final class CSPConfig {
    public static final int CSP_INIT_OK = 0;

    public static volatile CSPConfig INSTANCE;

    public final CSPProviderInfo cspProviderInfo = new CSPProviderInfo();

    private CSPConfig() {
    }

    public static synchronized int init(Context context) {
        if (Security.getProvider(JCSPProvider.NAME) == null) {
            Security.addProvider(new JCSPProvider());
        }
        if (INSTANCE == null) {
            INSTANCE = new CSPConfig();
        }
        return CSP_INIT_OK;
    }

    public static final class CSPProviderInfo {
        public final Integrity integrity = new Integrity();
        public final License license = new License();
    }

    /** Core self-check: 0 when the registered JCSP provider is this stand-in's, 1 otherwise. */
    public static final class Integrity {
        public int check(boolean full) {
            Provider provider = Security.getProvider(JCSPProvider.NAME);
            return provider instanceof JCSPProvider ? 0 : 1;
        }
    }

    /** Licence stand-in: installing a serial has no effect and the licence is never valid. */
    public static final class License {
        public int install(String serial) {
            return 1;
        }

        public boolean isValid() {
            return false;
        }
    }
}
