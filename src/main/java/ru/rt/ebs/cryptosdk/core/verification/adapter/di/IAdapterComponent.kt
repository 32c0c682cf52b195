/*
 * Component interface that exposes a single adapter controller as a read-only property.
 */
package ru.rt.ebs.cryptosdk.core.verification.adapter.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController

interface IAdapterComponent : IComponent {
    val adapterController: IAdapterController
}
