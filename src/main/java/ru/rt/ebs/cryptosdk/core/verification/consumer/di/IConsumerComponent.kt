/*
 * Component interface that exposes the consumer controller as a single read-only property.
 */
package ru.rt.ebs.cryptosdk.core.verification.consumer.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.verification.consumer.controllers.IConsumerController

interface IConsumerComponent : IComponent {
    val consumerController: IConsumerController
}
