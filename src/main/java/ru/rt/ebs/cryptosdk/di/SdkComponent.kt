/*
 * Holds the four subcomponents and, for each kind of verification, starts the core flow with the
 * navigation router, then stores the request's design options in the presentation component. Each
 * start casts the request's scheme to the matching VerificationRequestScheme subtype, so a request
 * carrying a different subtype throws ClassCastException before anything is initialized. release
 * tears down all four subcomponents, while releaseVerification releases common, navigation and
 * presentation but only asks core to release its verification state.
 */
package ru.rt.ebs.cryptosdk.di

import ru.rt.ebs.cryptosdk.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.di.ICoreComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationRequestScheme
import ru.rt.ebs.cryptosdk.entities.models.FZ115VerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceOnlyVerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceWithPassiveLivenessVerificationRequest
import ru.rt.ebs.cryptosdk.navigation.di.INavigationComponent
import ru.rt.ebs.cryptosdk.presentation.di.IPresentationComponent

/**
 * Компонент SDK
 */
internal class SdkComponent(
    override val coreComponent: ICoreComponent,
    override val commonComponent: ICommonComponent,
    override val navigationComponent: INavigationComponent,
    override val presentationComponent: IPresentationComponent
) : ISdkComponent {

    override fun initVerificationFZ115(request: FZ115VerificationRequest) {
        coreComponent.initVerificationFZ115(
            verificationRequest = request.verificationRequestScheme as VerificationRequestScheme.FZ115,
            router = navigationComponent.router
        )
        // Runs only after core initialization returns, so if that call throws, the design options
        // are not applied.
        presentationComponent.initializeCustomizationOptions(request.designOptions)
    }

    override fun initVerificationFaceOnly(request: FaceOnlyVerificationRequest) {
        coreComponent.initVerificationFaceOnly(
            verificationRequest = request.verificationRequestScheme as VerificationRequestScheme.FaceOnly,
            router = navigationComponent.router
        )
        presentationComponent.initializeCustomizationOptions(request.designOptions)
    }

    override fun initVerificationFaceWithPassiveLiveness(request: FaceWithPassiveLivenessVerificationRequest) {
        coreComponent.initVerificationFaceWithPassiveLiveness(
            verificationRequest = request.verificationRequestScheme as VerificationRequestScheme.FaceWithPassiveLiveness,
            router = navigationComponent.router
        )
        presentationComponent.initializeCustomizationOptions(request.designOptions)
    }

    /**
     * Releases core first here, unlike releaseVerification, which leaves core alive.
     */
    override fun release() {
        coreComponent.release()
        commonComponent.release()
        navigationComponent.release()
        presentationComponent.release()
    }

    /**
     * Core goes last and is asked only for releaseVerification, so it can serve a later
     * verification start.
     */
    override fun releaseVerification() {
        commonComponent.release()
        navigationComponent.release()
        presentationComponent.release()
        coreComponent.releaseVerification()
    }
}
