package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.factory

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.flows.FZ115VerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.flows.FaceOnlyVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.flows.FaceWithPassiveLivenessVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlowFactory
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationStateFactory

/**
 * Фабрика потоков верификации
 */
internal class VerificationFlowFactory(
    private val verificationStateFactory: IVerificationStateFactory
) : IVerificationFlowFactory {

    /**
     * Фабричный метод для получения стейтмашины верификации с ФЗ-115
     */
    override fun createFZ115(): IVerificationFlow {
        // Every call builds a new flow instance. All flows from this factory share the single
        // state factory, so their states are built from the same bridge.
        return FZ115VerificationFlow(
            stateFactory = verificationStateFactory
        )
    }

    /**
     * Фабричный метод для получения стейтмашины верификации только по лицу
     */
    override fun createFaceOnly(): IVerificationFlow {
        // Returns a fresh flow on each call, backed by the shared state factory.
        return FaceOnlyVerificationFlow(
            stateFactory = verificationStateFactory
        )
    }

    /**
     * Фабричный метод для получения стейтмашины верификации по лицу с пассивной проверкой живости
     */
    override fun createFaceWithPassiveLiveness(): IVerificationFlow {
        // Returns a fresh flow on each call, backed by the shared state factory.
        return FaceWithPassiveLivenessVerificationFlow(
            stateFactory = verificationStateFactory
        )
    }
}
