/*
 * Exchanges a session id and verification secret for a consumer cookie: it builds headers and a
 * request body from the tokens, passes them to the API, and wraps the response's cookie field back
 * into a Token.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.data

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.network.entities.extensions.Network
import ru.rt.ebs.cryptosdk.core.verification.consumer.data.api.IConsumerApi
import ru.rt.ebs.cryptosdk.core.verification.consumer.entities.models.ResVrfRequest

internal class ConsumerRepository(
    private val api: IConsumerApi
) : IConsumerRepository {

    override suspend fun verifyResSecret(
        consumerToken: Token,
        sid: Token,
        resSecret: Token
    ): Token {
        val headersMap = mapOf(
            Network.headerContentTypeJson(),
            Network.headerAuthorizationBearer(consumerToken.toString())
        )
        val requestBody = ResVrfRequest(
            sid = sid.value,
            resSecret = resSecret.value
        )
        val responseResVrf = api.resVrf(headers = headersMap, body = requestBody)
        return Token(responseResVrf.cookieVrf)
    }

}
