package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.sbpay_account_management_fragment

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Account

interface IFpsSbpayAccountManagementFragmentViewModel {
    /** The accounts SBPay may be linked to, once the SBPay form has arrived, each with whether it is linked. */
    fun sbpayAccounts(): Observable<List<Pair<Account, Boolean>>>
}
