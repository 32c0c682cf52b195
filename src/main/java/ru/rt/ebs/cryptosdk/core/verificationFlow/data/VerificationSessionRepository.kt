/*
 * Keeps the res secret token in the injected key storage under one fixed key, using the token
 * extension helpers on that storage. Writes and removals call save() on the result so the change
 * is committed, while reads go straight to the storage.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.storage.entities.serializations.getToken
import ru.rt.ebs.cryptosdk.core.storage.entities.serializations.putToken
import ru.rt.ebs.cryptosdk.core.storage.entities.serializations.removeToken
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

internal class VerificationSessionRepository(
    private val keyStorage: IKeyStorage
) : IVerificationSessionRepository {

    override fun removeResSecret() {
        keyStorage.removeToken(RES_SECRET_KEY).save()
    }

    override fun getResSecret(): Token? =
        keyStorage.getToken(RES_SECRET_KEY)

    override fun setResSecret(resSecret: Token) {
        keyStorage.putToken(RES_SECRET_KEY, resSecret).save()
    }

    companion object {

        /**
         * All three methods use this same key.
         */
        private const val RES_SECRET_KEY = "verification_session.res_secret"
    }
}
