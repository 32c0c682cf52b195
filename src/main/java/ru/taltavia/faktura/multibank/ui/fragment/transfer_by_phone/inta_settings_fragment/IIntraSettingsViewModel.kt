package ru.taltavia.faktura.multibank.ui.fragment.transfer_by_phone.inta_settings_fragment

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Account

interface IIntraSettingsViewModel {
    /**
     * The accounts transfers by phone inside the bank may arrive to, each with whether it is the
     * default one.
     */
    fun intraAccounts(): Observable<List<Pair<Account, Boolean>>>
}
