/*
 * Default module: it makes a fresh dispatchers object on each call and passes controller creation
 * to CommonControllerCreator.
 */
package ru.rt.ebs.cryptosdk.core.common.di

import ru.rt.ebs.cryptosdk.core.common.controllers.CommonControllerCreator
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers

class CommonModule : ICommonModule {

    override fun createSdkDispatchers(): ISdkDispatchers =
        SdkDispatchers()

    /**
     * Throws ArgumentsIllegalSdkEbsException when the config fails the production checks.
     */
    override fun createCommonController(coreConfig: ICoreConfig): ICommonController =
        CommonControllerCreator().create(coreConfig)
}
