/*
 * Hands out the network client the host app uses for its allowed hosts.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.networkClient.entities.INetworkClient

interface INetworkClientComponent : IComponent {
    fun getNetworkClient(): INetworkClient
}
