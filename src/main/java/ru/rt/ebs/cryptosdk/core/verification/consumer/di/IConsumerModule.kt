/*
 * Declares the factory that ConsumerComponent uses to obtain a consumer controller. The component
 * passes in dependencies from other components and never references the concrete API, repository
 * or controller classes.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.IHttpsClient
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController

internal interface IConsumerModule {

    fun createConsumerController(
        consumerClient: IHttpsClient,
        verificationSessionController: IVerificationSessionController,
        sdkDispatchers: ISdkDispatchers
    ): IConsumerController

}
