package ru.CryptoPro.JCP.spec;

import java.security.spec.AlgorithmParameterSpec;

/** Stand-in: the name of the key container a key pair is generated into. */
public class NameAlgIdSpec implements AlgorithmParameterSpec {
    private final String name;

    public NameAlgIdSpec(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
