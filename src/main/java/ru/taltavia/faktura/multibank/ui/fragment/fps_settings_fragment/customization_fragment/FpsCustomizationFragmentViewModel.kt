/*
 * Combines three interactor streams into the list the customization screen shows. It re-emits
 * whenever any of them emits, once all three have a value.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment

import io.reactivex.Observable
import io.reactivex.functions.Function3
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor

/**
 * The SBP settings' accounts narrowed to the numbers enabled for SBP (all of them while none is
 * listed), the default account marked.
 */
class FpsCustomizationFragmentViewModel(
    private val defaultAccountInteractor: IFpsDefaultAccountInteractor,
    private val settingsAccountListInteractor: IFpsSettingsAccountListInteractor,
    private val accountListInteractor: IFpsAccountListInteractor
) : IFpsCustomizationFragmentViewModel {

    /**
     * Example: accounts numbered 1, 2 and 3, enabled [1, 3] and default 3 give [(1, false), (3,
     * true)]; with enabled [] all three stay and only 3 is marked. A default matching no kept
     * number marks none.
     */
    override fun fpsAccounts(): Observable<List<Pair<Account, Boolean>>> = Observable.combineLatest(
        settingsAccountListInteractor.get(),
        accountListInteractor.get(),
        defaultAccountInteractor.get(),
        Function3 { accounts: List<Account>, enabled: List<String>, default: String ->
            accounts.filter { enabled.isEmpty() || it.number in enabled }
                .map { it to (it.number == default) }
        }
    )
}
