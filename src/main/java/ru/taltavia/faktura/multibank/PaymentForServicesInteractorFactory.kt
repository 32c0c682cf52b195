/*
 * Returns a new PaymentForServicesInteractor on each call, taking no dependencies from Koin and
 * discarding the parameter list it receives.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.storage.IPaymentForServicesInteractor
import ru.taltavia.faktura.multibank.storage.PaymentForServicesInteractor

internal object PaymentForServicesInteractorFactory : (ParameterList) -> IPaymentForServicesInteractor {

    override fun invoke(it: ParameterList): IPaymentForServicesInteractor {
        return PaymentForServicesInteractor()
    }

}
