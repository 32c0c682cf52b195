/*
 * Holds the shared context and, through the module, lazily creates and caches the dispatchers and
 * the common controller. After release, getContext throws until a new component is made, while the
 * other getters rebuild their objects on demand.
 */
package ru.rt.ebs.cryptosdk.core.common.di

import android.content.Context

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.exceptions.NotInitializedSdkEbsException
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers

internal class CommonComponent(
    private val commonModule: ICommonModule,
    private val coreConfig: ICoreConfig,
    context: Context,
) : ICommonComponent {

    // Context
    private var context: Context? = context
    /**
     * Throws NotInitializedSdkEbsException once release has cleared the context.
     */
    override fun getContext(): Context =
        context ?: throw NotInitializedSdkEbsException()

    // AllowedRedirectHosts
    override fun getAllowedRedirectHosts(): Set<String> =
        coreConfig.ebsCryptoSdkConfig.allowedRedirectHosts

    // ISdkDispatchers
    private var sdkDispatchers: ISdkDispatchers? = null
    override fun getSdkDispatchers(): ISdkDispatchers = sdkDispatchers ?: run {
        this.commonModule.createSdkDispatchers().also {
            sdkDispatchers = it
        }
    }

    // ICommonController
    private var commonController: ICommonController? = null
    /**
     * If the module throws, nothing is cached and the next call tries again.
     */
    override fun getCommonController(): ICommonController = commonController ?: run {
        this.commonModule.createCommonController(coreConfig).also {
            commonController = it
        }
    }

    // Release
    override fun release() {
        // Drops the context reference so this component no longer holds it.
        context = null
        sdkDispatchers = null
        commonController = null
    }
}
