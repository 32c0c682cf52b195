/*
 * Starts the SDK in two steps, security then registration, and forwards registration renewal to
 * the registration controller.
 */
package ru.rt.ebs.cryptosdk.core.initialization.controllers

import android.content.Context
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.registration.controllers.IRegistrationController
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController

internal class InitializationController(
    private val context: Context,
    private val securityController: ISecurityController,
    private val registrationController: IRegistrationController,
) : IInitializationController {
    override fun init(registrationToken: Token, licenseSerial: Token) {
        // CryptoPro is started with the licence before registration; if this throws, register is
        // never called.
        securityController.init(context, licenseSerial)
        registrationController.register(registrationToken)
    }

    override suspend fun updateRegistration() = registrationController.updateRegistration()
}
