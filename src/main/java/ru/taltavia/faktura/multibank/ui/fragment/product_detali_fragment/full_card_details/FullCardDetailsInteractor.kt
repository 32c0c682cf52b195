/*
 * Each public call makes its own EC key pair and sends the public half as a JWK through the
 * repository. It then decrypts the reply's payload with the private half of that same pair, so a
 * reply opens only for the call that sent the key. open agrees a secret with the sender's
 * ephemeral key from the JWE header, derives the AES key from it with concatKdf and checks and
 * decrypts with AES-GCM.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details

import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import org.json.JSONObject
import ru.taltavia.faktura.multibank.model.PanExpDateModel
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception.CreateEphemeralPublicKeyException
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception.GetSecretPayloadDataException

/**
 * Asks for the card's full data with a fresh ephemeral P-256 key for each call; the bank seals the
 * data to it as a compact JWE (ECDH-ES, A128GCM), opened here with the private half.
 */
class FullCardDetailsInteractor @Inject constructor(
    private val repository: FullCardDetailsRepository
) {
    /**
     * The OTP is added as verificationCode only when it is given. An absent pan or expDate does
     * not throw, because optString falls back to a default.
     */
    suspend fun getCardPanExpDate(accountId: String, auxInfoCode: String, otpCode: String?): PanExpDateModel {
        val keyPair = createKeyPair()
        val parameters = parameters(accountId, auxInfoCode, keyPair)
        if (otpCode != null) parameters["verificationCode"] = otpCode
        val payload = open(repository.getCardPanExpDate(parameters), keyPair)
        return PanExpDateModel(payload.optString("pan"), payload.optString("expDate"))
    }

    suspend fun getCvv(accountId: String, auxInfoCode: String): String {
        val keyPair = createKeyPair()
        return open(repository.getCvv(parameters(accountId, auxInfoCode, keyPair)), keyPair).optString("cvv")
    }

    /**
     * Both coordinates are sent as unpadded base64url and fixed at 32 bytes each by unsigned, in
     * the same JWK shape that the reply's epk is read in.
     */
    private fun parameters(accountId: String, auxInfoCode: String, keyPair: KeyPair): MutableMap<String, String> {
        val key = keyPair.public as ECPublicKey
        return ApiProvider.generateCommonInfo().apply {
            put("accountId", accountId)
            put("auxInfoCode", auxInfoCode)
            put("publicKey", JSONObject(mapOf("kty" to "EC", "crv" to "P-256",
                "x" to b64(unsigned(key.w.affineX)), "y" to b64(unsigned(key.w.affineY)))).toString())
        }
    }

    private fun createKeyPair(): KeyPair = try {
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec(CURVE)) }.generateKeyPair()
    } catch (e: Exception) {
        throw CreateEphemeralPublicKeyException(e)
    }

    private fun open(response: ApiResponse<Map<String, String>>, keyPair: KeyPair): JSONObject {
        // An error response rethrows its own exception unwrapped. Only a missing payload or a
        // failure while opening it becomes GetSecretPayloadDataException.
        if (response is ApiResponse.Error) throw response.exception
        val jwe = response.getObject()?.get("payload")
            ?: throw GetSecretPayloadDataException(IllegalStateException("no payload"))
        return try {
            // The compact JWE parts are the header, the encrypted key (unused here), the IV, the
            // ciphertext and the tag. Fewer than five parts throws and is wrapped below.
            val parts = jwe.split(".")
            val decoder = Base64.getUrlDecoder()
            val epk = JSONObject(String(decoder.decode(parts[0]))).getJSONObject("epk")
            val agreement = KeyAgreement.getInstance("ECDH")
            agreement.init(keyPair.private)
            agreement.doPhase(publicKey(epk.getString("x"), epk.getString("y")), true)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(concatKdf(agreement.generateSecret()), "AES"),
                GCMParameterSpec(128, decoder.decode(parts[2])))
            // The AAD is the header exactly as encoded, so the tag check fails if the header text
            // was altered.
            cipher.updateAAD(parts[0].toByteArray(Charsets.US_ASCII))
            // Java's GCM expects the tag appended to the ciphertext, which is why parts 3 and 4
            // are joined.
            JSONObject(String(cipher.doFinal(decoder.decode(parts[3]) + decoder.decode(parts[4]))))
        } catch (e: Exception) {
            throw GetSecretPayloadDataException(e)
        }
    }

    private fun publicKey(x: String, y: String): ECPublicKey {
        val spec = AlgorithmParameters.getInstance("EC").apply { init(ECGenParameterSpec(CURVE)) }
            .getParameterSpec(ECParameterSpec::class.java)
        val decoder = Base64.getUrlDecoder()
        // Signum 1 reads each coordinate as a non-negative big-endian number, so a first byte of
        // 0x80 or above is not taken as negative.
        val point = ECPoint(BigInteger(1, decoder.decode(x)), BigInteger(1, decoder.decode(y)))
        return KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, spec)) as ECPublicKey
    }

    companion object {
        private const val CURVE = "secp256r1"

        /** RFC 7518 4.6.2 Concat KDF for A128GCM with empty party infos. */
        private fun concatKdf(z: ByteArray): ByteArray {
            val alg = "A128GCM".toByteArray(Charsets.US_ASCII)
            // The layout is counter 1, then Z, then alg prefixed by its length, then two
            // zero-length party infos, then the key length of 128 bits. For P-256, Z is 32 bytes,
            // so the buffer is 4+32+4+7+4+4+4 = 59 bytes. One SHA-256 round gives 32 bytes, and
            // the first 16 are the AES-128 key.
            val info = ByteBuffer.allocate(4 + z.size + 4 + alg.size + 4 + 4 + 4)
                .putInt(1).put(z).putInt(alg.size).put(alg).putInt(0).putInt(0).putInt(128).array()
            return MessageDigest.getInstance("SHA-256").digest(info).copyOf(16)
        }

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun unsigned(value: BigInteger): ByteArray {
            val bytes = value.toByteArray()
            // toByteArray adds a sign byte or drops leading zeros. A coordinate with its top bit
            // set comes back as 33 bytes and keeps the last 32. One under 2^247 comes back as 31
            // bytes or fewer and is left-padded with zeros.
            return if (bytes.size >= 32) bytes.copyOfRange(bytes.size - 32, bytes.size)
            else ByteArray(32 - bytes.size) + bytes
        }
    }
}
