/*
 * ESIA authorization step of the FZ115 flow: onStart opens the ESIA authorization screen, and
 * getValue supplies that screen with the EsiaAuthenticationUrl from the adapter controller.
 * onProcess receives the redirect URL as a String and passes it back to the adapter controller as
 * the session redirect URL. Fetching follows the same pattern as the other states: a failure is
 * passed to error and becomes an empty Optional.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.states

import ru.rt.ebs.cryptosdk.core.common.entities.models.Optional
import ru.rt.ebs.cryptosdk.core.common.entities.models.asOptional
import ru.rt.ebs.cryptosdk.core.verification.adapter.controllers.IAdapterController
import ru.rt.ebs.cryptosdk.core.verification.adapter.entities.models.EsiaAuthenticationUrl
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeGetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.exceptions.IllegalTypeSetterVerificationFlowEbsException
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationFlow
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IVerificationRouter

//Отображение страницы ЕСИА

internal class FZ115EsiaAuthVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val adapterController: IAdapterController
) : BaseVerificationState(verificationFlow) {

    override fun onStart(value: Any) {
        router.gotoEsiaAuthorization()
    }

    /**
     * Any non-String input, null included, throws with its class name, or an empty string for
     * null.
     */
    override suspend fun onProcess(value: Any?) {
        if (value is String)
            adapterController.setEsiaAuthenticationSessionRedirectUrl(value)
        else
            throw IllegalTypeSetterVerificationFlowEbsException(this, value?.javaClass?.name.orEmpty())
    }

    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> {
        return when (clazz) {
            // The whole try expression is evaluated first, and its Optional result is then cast to
            // Optional<T>.
            EsiaAuthenticationUrl::class.java -> (try {
                adapterController.getEsiaAuthenticationUrl().asOptional()
            } catch (e: Exception) {
                error(e)
                Optional.none<EsiaAuthenticationUrl>()
            }) as Optional<T>
            else -> throw IllegalTypeGetterVerificationFlowEbsException(this, clazz.name)
        }
    }

}
