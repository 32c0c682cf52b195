/*
 * Base class that lets subclasses build the SDK core component from a context, the production
 * config and the caller's config by delegating to CoreComponentBuilder. Nothing is cached here, so
 * each call invokes the builder anew.
 */
package ru.rt.ebs.cryptosdk.core

import android.content.Context

import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IProdEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.di.CoreComponentBuilder
import ru.rt.ebs.cryptosdk.core.di.ICoreComponent

abstract class EbsCryptoCore {

    // internal creation
    protected fun createCoreComponent(
        context: Context,
        prodEbsCryptoSdkConfig: IProdEbsCryptoSdkConfig,
        ebsCryptoSdkConfig: IEbsCryptoSdkConfig,
    ): ICoreComponent =
        CoreComponentBuilder().build(
            context = context,
            prodEbsCryptoSdkConfig = prodEbsCryptoSdkConfig,
            ebsCryptoSdkConfig = ebsCryptoSdkConfig
        )
}
