/*
 * Builds the SBP organization transfer on PaymentFragment's hooks. createForm lays out the debit
 * account, the INN, the amount and the purpose. createRequest sends that form with the chosen
 * account's bank, the template id and the category code. When orderForm is present, the account
 * and amount start from its from and sumS values.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.fragment.CompletedOperationListener
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Transfer through the Faster Payments System (SBP) to an organization: the rouble debit account,
 * the organization's taxpayer number (INN, 10 digits; 12 for a sole trader), the amount and the
 * purpose. The server finds the organization and its bank; the transfer is confirmed with a code.
 */
class FpsTransferOrganizationFragment : PaymentFragment() {

    /**
     * The type under which this transfer is ordered.
     */
    override fun getOrderType(): Order.Type = Order.Type.TRANSFER_OTHER_BANK

    override fun getTitleName(): String = getStringFromRemote(R.string.fps_organization_title)

    override fun createForm() {
        // Preset from orderForm.from; the last argument is true only when an order exists.
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("from", R.string.write_off_with, AccountComboboxType.FPS, orderForm?.from, order != null),
            this
        )
        val inn = Field.newTextbox("inn", R.string.fps_organization_inn, R.string.empty, null, true, true, false)
        // The required check shows a message taken from the remote strings.
        inn.addValidator(Validator(Validator.ValidatorType.REQUIRED, null, getStringFromRemote(R.string.fps_organization_inn_required)))
        // Only length is checked, from 10 to 12 characters, so 10, 11 and 12 pass these two checks
        // while 9 and 13 fail.
        inn.addValidator(Validator.minLength(INN_LENGTH))
        inn.addValidator(Validator.maxLength(SOLE_TRADER_INN_LENGTH))
        formLayout.addTextbox(inn, this)
        // SUM_VALIDATOR is added to the field that addTextbox returns, on top of the field's own
        // settings.
        formLayout.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, orderForm?.sumS, true, true, true),
            this
        ).addValidator(Validator.SUM_VALIDATOR)
        // The purpose field holds at most 210 characters.
        formLayout.addTextbox(Field.newMemo("purpose", R.string.payment_purpose, PURPOSE_MAX_LENGTH, true, null))
        viewsState.setBtnText(R.string.continue_btn)
    }

    override fun createRequest(): Request? {
        // Returns no request until a debit account is chosen.
        val account = fromAccountField ?: return null
        // The bank of the chosen account goes into the request, together with the filled form.
        return TransferRequest.fpsOrganization(account.bankId, formLayout, templateId, pfmCategoryCode)
    }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override fun getAnalyticsCategory(): String = "transfers"

    override fun getAnalyticsScreenName(): String = "screen_transfer_fps_organization"

    private companion object {
        const val INN_LENGTH = 10
        const val SOLE_TRADER_INN_LENGTH = 12
        /**
         * Maximum length of the purpose memo.
         */
        const val PURPOSE_MAX_LENGTH = 210
    }
}
