package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import io.reactivex.Observable
import io.reactivex.functions.Function3
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.storage.IAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IIntraDefaultAccountInteractor

/**
 * The user's accounts narrowed to the numbers enabled for transfers by phone inside the bank (all
 * of them while none is listed), the default account marked.
 */
class IntraSettingsViewModel(
    private val defaultAccountInteractor: IIntraDefaultAccountInteractor,
    private val accountListInteractor: IAccountListInteractor,
    private val intraAccountListInteractor: IIntraAccountListInteractor
) : IIntraSettingsViewModel {

    override fun intraAccounts(): Observable<List<Pair<Account, Boolean>>> = Observable.combineLatest(
        accountListInteractor.get(),
        intraAccountListInteractor.get(),
        defaultAccountInteractor.get(),
        Function3 { accounts: List<Account>, enabled: List<String>, default: String ->
            accounts.filter { enabled.isEmpty() || it.number in enabled }
                .map { it to (it.number == default) }
        }
    )
}
