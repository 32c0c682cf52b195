/*
 * Contracts linking a flow to its states: the factory builds each state bound to the flow, and the
 * state reports back through next or error on that flow.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import kotlin.reflect.KClass

interface IVerificationFlow : IFlow {
    /** Called by a state when it is done (moves to the next state) or has failed. */
    fun next(from: IVerificationState)
    fun error(from: IVerificationState, throwable: Throwable)
    fun release()
}

interface IVerificationState {
    /**
     * value is what the flow passes on entry: Unit for ordinary steps, and the failure exception
     * for the Error state.
     */
    fun start(value: Any)
    fun process(value: Any?)
    suspend fun <T> getValue(clazz: Class<T>): Optional<T>
    fun release()
}

interface IVerificationStateFactory {
    fun <T : IVerificationState> createState(clazz: KClass<T>, verificationFlow: IVerificationFlow): IVerificationState
}

interface IVerificationFlowFactory {
    fun createFZ115(): IVerificationFlow
    fun createFaceOnly(): IVerificationFlow
    fun createFaceWithPassiveLiveness(): IVerificationFlow
}

typealias Optional<T> = ru.rt.ebs.cryptosdk.core.common.entities.models.Optional<T>
