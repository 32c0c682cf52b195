/*
 * Factory contract that CommonComponent uses to create the dispatchers and common controller,
 * which it then caches.
 */
package ru.rt.ebs.cryptosdk.core.common.di

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers

interface ICommonModule {
    fun createSdkDispatchers(): ISdkDispatchers
    fun createCommonController(coreConfig: ICoreConfig): ICommonController
}
