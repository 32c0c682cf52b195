/*
 * Returns a new ProductShowcaseInteractor on every call; the stateless object needs no Koin
 * lookups and ignores its parameters.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.storage.ProductShowcaseInteractor

internal object ProductShowcaseInteractorFactory : (ParameterList) -> IProductShowcaseInteractor {

    override fun invoke(it: ParameterList): IProductShowcaseInteractor {
        return ProductShowcaseInteractor()
    }

}
