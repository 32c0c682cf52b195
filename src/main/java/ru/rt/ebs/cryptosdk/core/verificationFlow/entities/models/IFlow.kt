package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional

interface IFlow {
    fun emit(flowItem: Event)

    /** Asks the current state for a value of [clazz] (e.g. the ESIA URL, a photo handler). */
    suspend fun <T> getValue(clazz: Class<T>): Optional<T>
}

/**
 * Stands for "no verification running": events are dropped, values are empty.
 */
object EmptyFlow : IFlow {
    override fun emit(flowItem: Event) {}

    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> = Optional.none()
}
