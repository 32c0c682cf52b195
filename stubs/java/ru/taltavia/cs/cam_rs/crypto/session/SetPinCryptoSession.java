package ru.taltavia.cs.cam_rs.crypto.session;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import ru.taltavia.cs.cam_rs.crypto.session.cmn.CryptoSessionDefault;
import ru.taltavia.cs.cam_rs.crypto.session.cmn.SecureJson;
import ru.taltavia.cs.cam_rs.crypto.session.cmn.SecureString;

/**
 * Stand-in for the bank's internal PIN crypto session (not served). It makes an ephemeral P-256 key
 * pair, agrees a content key with the bank's ephemeral key (ECDH-ES, Concat KDF of RFC 7518 with
 * apu = producer name, apv = session id) and seals the PIN block as a compact JWE (A128GCM).
 */
public class SetPinCryptoSession {
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private final CryptoSessionDefault crypto;
    private final KeyPair keyPair;
    private String sessionId = "";
    private byte[] contentKey;

    public SetPinCryptoSession(CryptoSessionDefault crypto) throws GeneralSecurityException {
        this.crypto = crypto;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        keyPair = generator.generateKeyPair();
    }

    public SecureJson exportEphemeralPublicKeyAsJwk() {
        return SecureJson.copy(jwk((ECPublicKey) keyPair.getPublic()));
    }

    public SetPinCryptoSession setSessionId(SecureString id) {
        sessionId = id.toInsecure();
        return this;
    }

    public SetPinCryptoSession generateContentEncryptionKey(SecureJson peerJwk) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(keyPair.getPrivate());
        agreement.doPhase(publicKey(peerJwk.get("x"), peerJwk.get("y")), true);
        contentKey = concatKdf(agreement.generateSecret(),
                crypto.getJweProducerName().toInsecure(), sessionId);
        return this;
    }

    public SecureString createJwe(SecureJson payload) throws GeneralSecurityException {
        if (contentKey == null) throw new IllegalStateException("no content encryption key");
        Map<String, String> epk = jwk((ECPublicKey) keyPair.getPublic());
        String header = "{\"alg\":\"ECDH-ES\",\"enc\":\"A128GCM\",\"kid\":\"" + sessionId + "\",\"apu\":\""
                + b64(crypto.getJweProducerName().toInsecure().getBytes(StandardCharsets.UTF_8))
                + "\",\"epk\":" + SecureJson.copy(epk).toInsecureString() + "}";
        String protectedHeader = b64(header.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
        cipher.updateAAD(protectedHeader.getBytes(StandardCharsets.US_ASCII));
        byte[] sealed = cipher.doFinal(payload.toInsecureString().getBytes(StandardCharsets.UTF_8));
        int textLength = sealed.length - 16;
        byte[] text = new byte[textLength];
        byte[] tag = new byte[16];
        System.arraycopy(sealed, 0, text, 0, textLength);
        System.arraycopy(sealed, textLength, tag, 0, 16);
        return SecureString.copy(protectedHeader + ".." + b64(iv) + "." + b64(text) + "." + b64(tag));
    }

    /** RFC 7518 4.6.2 Concat KDF for a 128-bit A128GCM key. */
    static byte[] concatKdf(byte[] z, String apu, String apv) throws GeneralSecurityException {
        byte[] alg = "A128GCM".getBytes(StandardCharsets.US_ASCII);
        byte[] u = apu.getBytes(StandardCharsets.UTF_8);
        byte[] v = apv.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(4 + z.length + 12 + alg.length + u.length + v.length + 4);
        buffer.putInt(1).put(z).putInt(alg.length).put(alg).putInt(u.length).put(u)
                .putInt(v.length).put(v).putInt(128);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(buffer.array());
        byte[] key = new byte[16];
        System.arraycopy(digest, 0, key, 0, 16);
        return key;
    }

    private static Map<String, String> jwk(ECPublicKey key) {
        Map<String, String> jwk = new LinkedHashMap<>();
        jwk.put("kty", "EC");
        jwk.put("crv", "P-256");
        jwk.put("x", b64(unsigned(key.getW().getAffineX())));
        jwk.put("y", b64(unsigned(key.getW().getAffineY())));
        return jwk;
    }

    private static PublicKey publicKey(String x, String y) throws GeneralSecurityException {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        Base64.Decoder decoder = Base64.getUrlDecoder();
        ECPoint point = new ECPoint(new BigInteger(1, decoder.decode(x)), new BigInteger(1, decoder.decode(y)));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[32];
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, out, 32 - length, length);
        return out;
    }

    private static String b64(byte[] bytes) {
        return B64.encodeToString(bytes);
    }
}
