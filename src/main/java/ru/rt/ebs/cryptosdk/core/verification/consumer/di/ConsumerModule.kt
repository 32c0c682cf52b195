/*
 * Assembles the consumer verification stack by hand: ConsumerApi wraps the HTTPS client,
 * ConsumerRepository wraps the API, and ConsumerController receives the repository together with
 * the session controller and dispatchers.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.ConsumerController
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verification.consumer.data.ConsumerRepository
import ru.rt.ebs.cryptosdk.core.verification.consumer.data.api.ConsumerApi
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal class ConsumerModule : IConsumerModule {

    override fun createConsumerController(
        consumerClient: IHttpsClient,
        verificationSessionController: IVerificationSessionController,
        sdkDispatchers: ISdkDispatchers
    ): IConsumerController {
        // Each call builds a new API, repository and controller, and ConsumerComponent does the
        // caching.
        val api = ConsumerApi(consumerClient)
        val repository = ConsumerRepository(api)
        // Named arguments map this method's parameters onto the controller's repository,
        // sessionController and dispatchers.
        return ConsumerController(
            repository = repository,
            sessionController = verificationSessionController,
            dispatchers = sdkDispatchers
        )
    }

}
