/*
 * Holds at most one active verification flow, built by the injected factory, and exposes it as
 * currentFlow. Each create method releases the previous flow before building a new one, so a
 * replaced flow is always released first. When no flow exists, currentFlow falls back to
 * EmptyFlow.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.EmptyFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlowFactory

internal class VerificationFlowController(
    private val verificationFlowFactory: IVerificationFlowFactory
) : IVerificationFlowController {

    private var flow: IVerificationFlow? = null

    override fun createFlowFZ115() {
        // Releasing first also clears the field, so a factory failure leaves no stale flow behind.
        this.release()
        flow = verificationFlowFactory.createFZ115()
    }

    override fun createFlowFaceOnly() {
        this.release()
        flow = verificationFlowFactory.createFaceOnly()
    }

    override fun createFlowFaceWithPassiveLiveness() {
        this.release()
        flow = verificationFlowFactory.createFaceWithPassiveLiveness()
    }

    /**
     * Callers never see null: before any create call, or after release(), this returns EmptyFlow.
     */
    override val currentFlow: IFlow
        get() = flow ?: EmptyFlow

    override fun release() {
        flow?.release()
        flow = null
    }
}
