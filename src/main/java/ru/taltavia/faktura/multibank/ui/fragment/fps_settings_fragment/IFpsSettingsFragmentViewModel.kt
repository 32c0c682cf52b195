package ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment

import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse

/**
 * What the SBP settings sheet loaded, kept for the settings screens it opens (default bank,
 * accounts, SBPay, requests to pull).
 */
interface IFpsSettingsFragmentViewModel {
    /** The numbers of the accounts SBP transfers may use. */
    fun updateFpsAccountList(fpsAccountList: List<String>)
    fun updateFpsDefaultAccount(fpsDefaultAccount: String)
    fun updateFpsSetDefBankFormResponse(fpsSetDefBankFormResponse: FpsSetDefBankFormResponse)
    fun updateMemberId(memberId: String)
    /** The user's accounts, as the finances page lists them. */
    fun updateAccountsData(accounts: ArrayList<Account>)
}
