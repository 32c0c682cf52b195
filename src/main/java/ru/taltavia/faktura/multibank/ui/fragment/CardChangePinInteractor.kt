/*
 * Runs a two-step card PIN change over an encrypted channel. createPinSession builds a crypto
 * session, exports its ephemeral public key as a JWK and sends it through CardChangePinRepository.
 * changeCardPin then takes the server's ephemeral key and uses that same stored session to encrypt
 * the new PIN as a JWE, which it posts with the session id. Both calls share producerSession, so
 * createPinSession must run first on the same instance. Exceptions inside either try block are
 * rethrown as CreateEphemeralPublicKeyException.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import javax.inject.Inject

import ru.taltavia.cs.cam_rs.crypto.session.SetPinCryptoSession
import ru.taltavia.cs.cam_rs.crypto.session.cmn.CharsRef
import ru.taltavia.cs.cam_rs.crypto.session.cmn.CryptoSessionDefault
import ru.taltavia.cs.cam_rs.crypto.session.cmn.SecureJson
import ru.taltavia.cs.cam_rs.crypto.session.cmn.SecureString
import ru.taltavia.faktura.multibank.model.CreatePinSessionResponse
import ru.taltavia.faktura.multibank.model.EphemeralPublicKey
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.full_card_details.exception.CreateEphemeralPublicKeyException
import ru.taltavia.faktura.multibank.util.FakturaApp

class CardChangePinInteractor @Inject constructor(
    private val repository: CardChangePinRepository
) {
    /**
     * Set by createPinSession and read by changeCardPin; each new createPinSession replaces it.
     */
    private lateinit var producerSession: SetPinCryptoSession

    /**
     * Create 'create pin' session.
     */
    suspend fun createPinSession(
        accountId: String,
        auxInfoCode: String
    ): ApiResponse<CreatePinSessionResponse> {
        val producerEphemeralPublicKeyAsJwk = try {
            val crypto = CryptoSessionDefault().apply {
                setJweProducerName(SecureString.copy("faktura")) //Setting jwe producer name
            }
            producerSession = SetPinCryptoSession(crypto)
            producerSession.exportEphemeralPublicKeyAsJwk()
        } catch (e: Exception) {
            throw CreateEphemeralPublicKeyException(e)
        }
        return repository.createPinSession(accountId, auxInfoCode, producerEphemeralPublicKeyAsJwk.toInsecureString())
    }

    /**
     *
     * Change card pin code.
     *
     * @param publicKey - Ephemeral public key in string format
     * @param pin - new pin code
     * @param product - user card
     * @param code - confirm code
     */
    suspend fun changeCardPin(
        publicKey: String,
        pin: String,
        sessionId: String,
        product: String,
        code: String? = null
    ): ApiResponse<Any> {
        val commonInfoMap = ApiProvider.generateCommonInfo()
        try {
            // Without a prior createPinSession, this block is skipped and the request carries only
            // the common info.
            if (::producerSession.isInitialized) {
                val ephemeral = FakturaApp.gson.fromJson(publicKey, EphemeralPublicKey::class.java)
                val jwk = SecureJson.copy(mutableMapOf(
                    "crv" to ephemeral.crv,
                    "x" to ephemeral.x,
                    "kty" to ephemeral.kty,
                    "y" to ephemeral.y))
                val sId = SecureString.copy(sessionId)
                // Only the first four characters of pin are used; a shorter pin throws, and the
                // error is rethrown as CreateEphemeralPublicKeyException.
                val pinCodeCharsRef = CharsRef.wrap(charArrayOf(pin[0], pin[1], pin[2], pin[3]))
                val pinCode = SecureJson.copy("pinCode",
                    SecureString.wrap(pinCodeCharsRef))

                // The session id and the content key generated from the server's JWK are set
                // before createJwe encrypts the pinCode JSON.
                val jwe = producerSession
                    .setSessionId(sId)
                    .generateContentEncryptionKey(jwk)
                    .createJwe(pinCode)
                if (code != null) commonInfoMap["verificationCode"] = code
                commonInfoMap["product"] = product
                commonInfoMap["sessionId"] = sessionId
                // These keys go into the map from generateCommonInfo, so they overwrite any common
                // entries with the same name.
                commonInfoMap["pinBlock"] = jwe.toInsecure()
            }
        } catch (e: Exception) {
            throw CreateEphemeralPublicKeyException(e)
        }
        return repository.changeCardPin(commonInfoMap)
    }
}
