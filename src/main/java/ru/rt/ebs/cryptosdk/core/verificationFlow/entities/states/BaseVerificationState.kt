/*
 * Each state owns a coroutine scope on the SDK's IO dispatcher. process launches onProcess there
 * and returns at once. The flow then hears next when onProcess returns and error when it throws.
 * release closes the scope.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkCoroutineContext
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeGetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationState
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationStateCoroutineScope

/**
 * One step of a flow. [start] shows the step's screen ([onStart]); an Event.Process from that
 * screen runs [onProcess] off the main thread and, when it returns, moves the flow on.
 */
internal abstract class BaseVerificationState(
    protected val verificationFlow: IVerificationFlow
) : IVerificationState {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so a later Process can still
     * launch.
     */
    private val scope = VerificationStateCoroutineScope(
        SdkCoroutineContext.sdkDispatchers.io() + SupervisorJob()
    )

    override fun start(value: Any) = onStart(value)

    protected open fun onStart(value: Any) {}

    override fun process(value: Any?) {
        scope.launch {
            try {
                onProcess(value)
                finish()
            } catch (e: Exception) {
                // Also reached when finish throws, since it runs inside the same try.
                error(e)
            }
        }
    }

    protected open suspend fun onProcess(value: Any?) {}

    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> =
        throw IllegalTypeGetterVerificationFlowEbsException(this, clazz.name)

    protected fun finish() = verificationFlow.next(this)

    protected fun error(throwable: Throwable) = verificationFlow.error(this, throwable)

    override fun release() = scope.close()
}
