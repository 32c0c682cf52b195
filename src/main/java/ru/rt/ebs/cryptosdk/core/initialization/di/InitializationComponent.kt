/*
 * Exposes the initialization controller. It builds the controller on first read through
 * InitializationModule, from the common context and the security and registration components, and
 * drops it on release so the next read builds a new one.
 */
package ru.rt.ebs.cryptosdk.core.initialization.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ICoreConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.initialization.controllers.IInitializationController
import ru.rt.ebs.cryptosdk.core.metadata.di.IMetadataComponent
import ru.rt.ebs.cryptosdk.core.registration.di.IRegistrationComponent
import ru.rt.ebs.cryptosdk.core.security.di.ISecurityComponent
import ru.rt.ebs.cryptosdk.core.storage.di.IStorageComponent

interface IInitializationComponent : IComponent {
    val initializationController: IInitializationController
}

internal class InitializationComponent(
    private val initializationModule: InitializationModule,
    private val commonComponent: ICommonComponent,
    storageComponent: IStorageComponent,
    private val securityComponent: ISecurityComponent,
    private val registrationComponent: IRegistrationComponent,
    metadataComponent: IMetadataComponent,
    config: ICoreConfig,
) : IInitializationComponent {
    /**
     * Cache of the built controller; null before the first read and after release.
     */
    private var controller: IInitializationController? = null

    /**
     * Example: read, read, release, read builds two controllers in total, and the first two reads
     * share one.
     */
    override val initializationController: IInitializationController
        get() = controller ?: initializationModule.createInitializationController(
            context = commonComponent.context,
            securityComponent = securityComponent,
            registrationComponent = registrationComponent,
        ).also { controller = it }

    override fun release() {
        controller = null
    }
}
