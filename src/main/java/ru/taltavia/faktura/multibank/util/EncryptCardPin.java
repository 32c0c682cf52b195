/*
 * A single static call turns a Base64 key text, a token and a PIN into Base64 ciphertext. It
 * throws GeneralSecurityException when an input is null or the key or cipher is rejected.
 */
package ru.taltavia.faktura.multibank.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * PIN block of the RSA PIN change: "identityToken:pin" sealed with the bank's RSA key (X.509,
 * Base64) under OAEP/SHA-256, Base64-encoded.
 */
public final class EncryptCardPin {
    private EncryptCardPin() {
    }

    public static String encrypt(String publicKey, String identityToken, String pin) throws GeneralSecurityException {
        if (publicKey == null || identityToken == null || pin == null) {
            throw new GeneralSecurityException("No key, token or PIN");
        }
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        // The explicit spec fixes the MGF1 digest to SHA-256, because the transformation name
        // alone leaves that digest to the provider.
        cipher.init(Cipher.ENCRYPT_MODE, key, new OAEPParameterSpec("SHA-256", "MGF1",
                MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        // Under OAEP with SHA-256, the input may be at most the key size minus 66 bytes: for a
        // 2048-bit key, 256 - 66 = 190 bytes.
        byte[] block = cipher.doFinal((identityToken + ":" + pin).getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(block);
    }
}
