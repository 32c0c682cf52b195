package ru.rt.ebs.cryptosdk.core.network.data.api

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient

/**
 * Base class [BaseApi], which describes base API - functional
 *
 * @param client client to work with API
 */
open class BaseApi constructor(
    protected val client: IHttpsClient
)
