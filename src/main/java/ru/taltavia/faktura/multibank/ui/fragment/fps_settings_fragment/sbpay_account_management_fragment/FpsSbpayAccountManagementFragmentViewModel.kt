/*
 * Combines the settings account list with the SBPay management form into the accounts the SBPay
 * screen lists, each paired with whether it is linked.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.FpsSbpayForm
import ru.taltavia.faktura.multibank.storage.IFpsSbpayAccountManagementFormInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor

class FpsSbpayAccountManagementFragmentViewModel(
    private val settingsAccountListInteractor: IFpsSettingsAccountListInteractor,
    private val formInteractor: IFpsSbpayAccountManagementFormInteractor
) : IFpsSbpayAccountManagementFragmentViewModel {

    /**
     * A null listAcc keeps all accounts, and a null linkedAcc marks none. Example: accounts 1, 2
     * and 3 with listAcc [1, 2] and linkedAcc [2] give [(1, false), (2, true)].
     */
    override fun sbpayAccounts(): Observable<List<Pair<Account, Boolean>>> = Observable.combineLatest(
        settingsAccountListInteractor.get(),
        formInteractor.get(),
        BiFunction { accounts: List<Account>, form: FpsSbpayForm ->
            accounts.filter { form.listAcc == null || it.number in form.listAcc }
                .map { it to (form.linkedAcc?.contains(it.number) == true) }
        }
    )
}
