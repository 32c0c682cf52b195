/*
 * Builds the initialization controller, taking the security and registration controllers from
 * their components at build time.
 */
package ru.rt.ebs.cryptosdk.core.initialization.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.initialization.controllers.IInitializationController
import ru.rt.ebs.cryptosdk.core.initialization.controllers.InitializationController
import ru.rt.ebs.cryptosdk.core.registration.di.IRegistrationComponent
import ru.rt.ebs.cryptosdk.core.security.di.ISecurityComponent

internal class InitializationModule {
    /**
     * Those two controllers are fetched once here and kept for the life of the returned
     * controller, even if the components later hand out others.
     */
    fun createInitializationController(
        context: Context,
        securityComponent: ISecurityComponent,
        registrationComponent: IRegistrationComponent,
    ): IInitializationController = InitializationController(
        context,
        securityComponent.securityController,
        registrationComponent.getRegistrationController()
    )
}
