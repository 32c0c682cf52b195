/*
 * Returns a new FingerprintOnDisplayInteractor on every invocation and ignores the Koin parameter
 * list; as a stateless object, one instance can serve all calls.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.storage.FingerprintOnDisplayInteractor
import ru.taltavia.faktura.multibank.storage.IFingerprintOnDisplayInteractor

internal object FingerprintOnDisplayInteractorFactory : (ParameterList) -> IFingerprintOnDisplayInteractor {

    override fun invoke(it: ParameterList): IFingerprintOnDisplayInteractor {
        return FingerprintOnDisplayInteractor()
    }

}
