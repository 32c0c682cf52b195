package ru.rt.ebs.cryptosdk.di

import ru.rt.ebs.cryptosdk.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.di.ICoreComponent
import ru.rt.ebs.cryptosdk.entities.models.FZ115VerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceOnlyVerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceWithPassiveLivenessVerificationRequest
import ru.rt.ebs.cryptosdk.navigation.di.INavigationComponent
import ru.rt.ebs.cryptosdk.presentation.di.IPresentationComponent

/**
 * Компонент SDK
 */
internal interface ISdkComponent : IComponent {

    /**
     * Also exposes the core's own release and verification setup; releaseVerification here keeps
     * the core component alive.
     */
    val coreComponent: ICoreComponent

    val commonComponent: ICommonComponent

    val navigationComponent: INavigationComponent

    val presentationComponent: IPresentationComponent

    /**
     * Стартуем верификацию ФЗ115
     * @param request объект, который хранит в себе динамическую проверность для проведения верификации
     */
    fun initVerificationFZ115(request: FZ115VerificationRequest)

    /**
     * Стартуем verification только по лицу
     * @param request объект, который хранит в себе динамическую проверность для проведения верификации
     */
    fun initVerificationFaceOnly(request: FaceOnlyVerificationRequest)

    /**
     * Starts verification by face with passive liveness. The request must carry a
     * FaceWithPassiveLiveness scheme: the implementation casts it and throws ClassCastException on
     * any other scheme.
     */
    fun initVerificationFaceWithPassiveLiveness(request: FaceWithPassiveLivenessVerificationRequest)

    /**
     * Освобождение ресурсов верификации
     */
    fun releaseVerification()
}
