package ru.CryptoPro.JCSP.params;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in: the password of a key container (none when null). */
public class PasswordParamsSpec implements AlgorithmParameterSpec {
    private final char[] password;

    public PasswordParamsSpec(char[] password) {
        this.password = password;
    }

    public char[] getPassword() {
        return password;
    }
}
