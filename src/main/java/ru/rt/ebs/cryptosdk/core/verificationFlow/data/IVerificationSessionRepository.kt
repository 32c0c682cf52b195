/*
 * Contract for storing, reading and removing a verification session's res secret token.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token

internal interface IVerificationSessionRepository {

    fun removeResSecret()

    fun getResSecret(): Token?

    fun setResSecret(resSecret: Token)
}
