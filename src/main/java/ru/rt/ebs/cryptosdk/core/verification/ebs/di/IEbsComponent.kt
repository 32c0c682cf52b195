/*
 * Component interface that returns the EBS controller through a getter function.
 */
package ru.rt.ebs.cryptosdk.core.verification.ebs.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.verification.ebs.controllers.IEbsController

interface IEbsComponent : IComponent {
    fun getEbsController(): IEbsController
}
