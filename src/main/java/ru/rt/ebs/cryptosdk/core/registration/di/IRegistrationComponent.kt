/*
 * Gives access to the controller that registers the device and renews the registration.
 */
package ru.rt.ebs.cryptosdk.core.registration.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.registration.controllers.IRegistrationController

interface IRegistrationComponent : IComponent {
    fun getRegistrationController(): IRegistrationController
}
