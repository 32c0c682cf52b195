/*
 * Verification step that hands the user off to external ESIA sign-in. onStart sends the router to
 * the ESIA authorization screen. getValue supplies the authentication URL fetched from the adapter
 * controller. onProcess passes the returned redirect URL string back to the adapter controller.
 * Only EsiaAuthenticationUrl can be read. Requesting any other class, or processing a value that
 * is not a String, throws a verification flow exception.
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

internal class FZ115ExtEsiaAuthVerificationFlowState(
    verificationFlow: IVerificationFlow,
    private val router: IVerificationRouter,
    private val adapterController: IAdapterController
) : BaseVerificationState(verificationFlow = verificationFlow) {
    /**
     * The unchecked cast holds because the only non-throwing branch is taken when clazz is
     * EsiaAuthenticationUrl, so T is that type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> getValue(clazz: Class<T>): Optional<T> {
        return when (clazz) {
            EsiaAuthenticationUrl::class.java -> {
                try {
                    adapterController.getExtEsiaAuthenticationUrl().asOptional()
                } catch (exception: Exception) {
                    // A failed URL fetch is reported through error, and the caller receives an
                    // empty Optional instead of an exception.
                    error(throwable = exception)

                    Optional.none()
                } as Optional<T>
            }
            else -> {
                throw IllegalTypeGetterVerificationFlowEbsException(this, clazz.name)
            }
        }
    }

    override fun onStart(value: Any) {
        router.gotoEsiaAuthorization()
    }

    override suspend fun onProcess(value: Any?) {
        if (value !is String) {
            // For a null value, javaClass?.name is null, so toString gives the text "null" as the
            // reported type name.
            throw IllegalTypeSetterVerificationFlowEbsException(this, value?.javaClass?.name.toString())
        }

        adapterController.setExtEsiaAuthenticationRedirectUrl(url = value)
    }
}
