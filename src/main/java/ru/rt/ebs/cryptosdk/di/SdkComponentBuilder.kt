/*
 * Creates the common, navigation and presentation components around a supplied core component. The
 * presentation component is wired to the core's verification flow, ESIA and common components plus
 * the newly created common component. The navigation router is then registered with the core
 * verification flow.
 */
package ru.rt.ebs.cryptosdk.di

import ru.rt.ebs.cryptosdk.common.di.CommonComponent
import ru.rt.ebs.cryptosdk.core.di.ICoreComponent
import ru.rt.ebs.cryptosdk.navigation.di.NavigationComponent
import ru.rt.ebs.cryptosdk.presentation.di.PresentationComponent

/**
 * Собирает все необходимы компоненты
 */
internal class SdkComponentBuilder {

    fun build(coreComponent: ICoreComponent): ISdkComponent {
        val commonComponent = CommonComponent()
        val navigationComponent = NavigationComponent()
        val presentationComponent = PresentationComponent(
            coreComponent.verificationFlowComponent,
            coreComponent.esiaComponent,
            commonComponent,
            coreComponent.commonComponent
        )
        // Built before the router is registered, but returned only after registration.
        val sdkComponent = SdkComponent(coreComponent, commonComponent, navigationComponent, presentationComponent)

        // Инжектим роутер навигации в verificationFlow
        coreComponent.verificationFlowComponent.registerVerificationRouter(navigationComponent.router)

        return sdkComponent
    }
}
