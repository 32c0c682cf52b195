/*
 * Returns a new PhoneTransferSaveInteractor on each call, resolving nothing from Koin and ignoring
 * the parameter list it is given.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.PhoneTransferSaveInteractor

internal object PhoneTransferSaveInteractorFactory : (ParameterList) -> IPhoneTransferSaveInteractor {

    override fun invoke(it: ParameterList): IPhoneTransferSaveInteractor {
        return PhoneTransferSaveInteractor()
    }

}
