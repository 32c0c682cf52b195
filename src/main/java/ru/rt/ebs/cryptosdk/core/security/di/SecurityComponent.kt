/*
 * Creates the security controller on first request and caches it until release.
 * getSecurityController gathers its inputs from the common component, the storage component's
 * resource manager and the config, and has the module build both the wrapper and the controller.
 * release lets the cached controller release itself and then clears it, so the next request builds
 * a fresh controller and wrapper.
 */
package ru.rt.ebs.cryptosdk.core.security.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent

/**
 * Компонент для предоставления функционального набора возможностей обеспечения безопасности.
 *
 * @property securityModule ISecurityModule
 * @property config конфигурация SDK
 * @property storageComponent IStorageComponent
 * @property commonComponent ICommonComponent
 */
class SecurityComponent(
    private val securityModule: ISecurityModule,
    private val config: ICoreConfig,
    private val storageComponent: IStorageComponent,
    private val commonComponent: ICommonComponent
) : ISecurityComponent {

    /**
     * Null until the first getSecurityController call, and null again after release.
     */
    private var securityController: ISecurityController? = null

    /**
     * A new wrapper is built only in this branch, so a cached controller keeps the wrapper it was
     * created with.
     */
    override fun getSecurityController(): ISecurityController = securityController ?: run {
        securityModule.createSecurityController(
            commonController = commonComponent.commonController,
            securityWrapper = securityModule.createSecurityWrapper(
                context = commonComponent.context,
                resourceManager = storageComponent.resourceManager,
                commonControler = commonComponent.commonController
            ),
            rootCertificates = config.rootCertificates,
            integrityHashesFileName = config.integrityHashesFileName,
            sdkDispatchers = commonComponent.sdkDispatchers
        ).also { securityController = it }
    }

    override fun release() {
        securityController?.release()
        securityController = null
    }
}
