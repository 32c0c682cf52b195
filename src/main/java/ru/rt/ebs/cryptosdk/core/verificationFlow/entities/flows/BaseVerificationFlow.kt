/*
 * Moves through a fixed list of state classes, keeping a single live state that the factory
 * creates, and releasing the previous one on each switch. Every switch runs under the flow's own
 * monitor, and callbacks count only when they come from the current state, so late calls from
 * replaced states are dropped. index changes only on ordinary steps; Cancel, Error, EbsFailed and
 * Finish are entered beside the list without moving it.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.flows

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.logging.EbsLogger
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.extensions.isEbsVerificationFailed
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationStateFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.CancelVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.EbsFailedVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.ErrorVerificationFlowState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states.FinishVerificationFlowState
import kotlin.reflect.KClass

/**
 * Runs [steps] in order, starting with the first at once. Cancel and Error events (and a failing
 * step) leave the order for the Cancel or Error state, which end in the Finish state. A step that
 * fails because EBS refused the biometrics first shows the failed screen (EbsFailed), and its
 * Process event then leads to the Error state.
 */
internal abstract class BaseVerificationFlow(
    private val stateFactory: IVerificationStateFactory,
    private val steps: List<KClass<out IVerificationState>>,
) : IVerificationFlow {
    private var index = -1
    private var current: IVerificationState? = null
    private var ebsFailure: Exception? = null

    init {
        moveTo(0, Unit)
    }

    @Synchronized
    private fun enter(clazz: KClass<out IVerificationState>, value: Any) {
        current?.release()
        // Current before start: a screen may answer the start at once.
        val state = stateFactory.createState(clazz, this)
        current = state
        state.start(value)
    }

    private fun moveTo(stepIndex: Int, value: Any) {
        index = stepIndex
        // Past the last step the flow releases itself; with an empty list the constructor finds 0
        // < 0 false and no state is ever entered.
        if (stepIndex < steps.size) enter(steps[stepIndex], value) else release()
    }

    @Synchronized
    override fun next(from: IVerificationState) {
        // A state whose onProcess ends after Cancel has replaced it lands here and is ignored.
        if (from !== current) return
        when (from) {
            is FinishVerificationFlowState -> release()
            is CancelVerificationFlowState, is ErrorVerificationFlowState -> enter(FinishVerificationFlowState::class, Unit)
            is EbsFailedVerificationFlowState -> enter(ErrorVerificationFlowState::class, ebsFailure ?: IllegalStateException("EBS failure"))
            else -> moveTo(index + 1, Unit)
        }
    }

    @Synchronized
    override fun error(from: IVerificationState, throwable: Throwable) {
        if (from !== current) return
        EbsLogger.error(throwable)
        // Non-Exception throwables are wrapped so the Error state gets an Exception.
        val exception = throwable as? Exception ?: IllegalStateException(throwable)
        when {
            // A failure in Cancel, Error or Finish goes to Finish, so a failing Error state does
            // not re-enter Error.
            from is ErrorVerificationFlowState || from is CancelVerificationFlowState || from is FinishVerificationFlowState ->
                enter(FinishVerificationFlowState::class, Unit)
            exception.isEbsVerificationFailed() -> {
                ebsFailure = exception
                enter(EbsFailedVerificationFlowState::class, Unit)
            }
            else -> enter(ErrorVerificationFlowState::class, exception)
        }
    }

    override fun emit(flowItem: Event) {
        // Only the read of current is locked; Process then runs outside the monitor, and Cancel
        // rechecks under the lock because current may have changed in between.
        val state = synchronized(this) { current } ?: return
        when (flowItem) {
            is Event.Process -> state.process(flowItem.value)
            is Event.Cancel -> synchronized(this) { if (state === current) enter(CancelVerificationFlowState::class, Unit) }
            is Event.Error -> error(state, flowItem.error)
        }
    }

    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> =
        synchronized(this) { current }?.getValue(clazz) ?: Optional.none()

    @Synchronized
    override fun release() {
        // With current null, emit drops events, getValue returns none and next or error from any
        // state is ignored.
        current?.release()
        current = null
    }
}
