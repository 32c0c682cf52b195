/*
 * Passes each piece of SBP settings data to its own interactor, one setter per interactor, and
 * keeps no state of its own. The settings screens observe those interactors. The customization
 * screen combines the account list, the SBP-enabled numbers and the default account. The Me2Me and
 * SBPay screens also read the account list.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.storage.IFpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IFpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSetDefBankFormResponseInteractor
import ru.taltavia.faktura.multibank.storage.IFpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.IMe2MeMemberIdIntractor
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse

/** Hands each piece the settings sheet loaded to the interactor the settings screens read. */
class FpsSettingsFragmentViewModel(
    private val fpsAccountListInteractor: IFpsAccountListInteractor,
    private val fpsDefaultAccountInteractor: IFpsDefaultAccountInteractor,
    private val fpsSetDefBankFormResponseInteractor: IFpsSetDefBankFormResponseInteractor,
    private val memberIdInteractor: IMe2MeMemberIdIntractor,
    private val settingsAccountListInteractor: IFpsSettingsAccountListInteractor
) : IFpsSettingsFragmentViewModel {

    /**
     * An empty list here makes the customization screen show every account, not none.
     */
    override fun updateFpsAccountList(fpsAccountList: List<String>) =
        fpsAccountListInteractor.update(fpsAccountList)

    /**
     * The customization screen marks the account whose number equals this string; a value that
     * matches no listed number marks none.
     */
    override fun updateFpsDefaultAccount(fpsDefaultAccount: String) =
        fpsDefaultAccountInteractor.update(fpsDefaultAccount)

    override fun updateFpsSetDefBankFormResponse(fpsSetDefBankFormResponse: FpsSetDefBankFormResponse) =
        fpsSetDefBankFormResponseInteractor.update(fpsSetDefBankFormResponse)

    override fun updateMemberId(memberId: String) = memberIdInteractor.update(memberId)

    override fun updateAccountsData(accounts: ArrayList<Account>) =
        settingsAccountListInteractor.update(accounts)
}
