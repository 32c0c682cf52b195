package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.Account

interface IFpsCustomizationFragmentViewModel {
    /** The accounts SBP transfers may use, each with whether it is the default one. */
    fun fpsAccounts(): Observable<List<Pair<Account, Boolean>>>
}
