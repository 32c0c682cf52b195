package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.TransferRequest
import ru.taltavia.faktura.multibank.model.Order
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.SaveContact
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.request.Request
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Transfer to another client of the bank found by phone number: the debit account, the payee's
 * phone (given by the caller or picked from the contacts), the amount and a message. The transfer
 * is confirmed with a one-time code; the result screen then saves the payee among recent contacts.
 */
class TransferByPhoneFragment : PaymentFragment(), SaveContact {

    private var phoneControl: MaskControl? = null

    override fun getOrderType(): Order.Type = Order.Type.TRANSFER_PHONE

    override fun getTitleName(): String = getStringFromRemote(R.string.transfer_by_phone_title)

    override fun createForm() {
        fromAccountField = formLayout.addAccountsControl(
            Field.newCombobox("from", R.string.write_off_with, AccountComboboxType.FPS, orderForm?.from, order != null),
            this
        )
        val phoneField = Field.newPhone("phoneNumber", R.string.payee_phone, false)
        phoneField.addValidator(
            Validator(Validator.ValidatorType.REQUIRED, null, getStringFromRemote(R.string.enter_recipient_phone))
        )
        phoneControl = formLayout.addMaskedTextbox(phoneField, this)
        phoneControl?.setNeedPastePhoneNumber(true)
        phoneControl?.value = arguments?.getString(PHONE_NUMBER) ?: orderForm?.toPhoneNumber
        formLayout.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, orderForm?.sumS, true, true, true),
            this
        ).addValidator(Validator.SUM_VALIDATOR)
        formLayout.addTextbox(
            Field.newMemo("comment", R.string.message_to_recipient, MESSAGE_MAX_LENGTH, false, orderForm?.toMessage)
        )
        viewsState.setBtnText(R.string.continue_btn)
    }

    override fun createRequest(): Request? {
        val account = fromAccountField ?: return null
        val group = formFragmentViewModel.selectedGroup
        return TransferRequest.byPhone(
            account.bankId, formLayout, templateId, pfmCategoryCode,
            formFragmentViewModel.isGroupPayment, group?.id?.toString(), formFragmentViewModel.editedServiceOrderId
        )
    }

    override fun getVerifyListener(): RequestListener = CompletedOperationListener(this)

    override val phoneNumber: String
        get() = phoneControl?.value ?: ""

    override fun getAnalyticsCategory(): String = "transfers"

    override fun getAnalyticsScreenName(): String = "screen_transfer_by_phone"

    companion object {
        private const val PHONE_NUMBER = "phone_number"
        private const val MESSAGE_MAX_LENGTH = 140

        /** The transfer to the client with [phone] (the form asks for one when it is null). */
        @JvmStatic
        fun newInstance(phone: String?): TransferByPhoneFragment = TransferByPhoneFragment().apply {
            arguments = Bundle().apply { putString(PHONE_NUMBER, phone) }
        }
    }
}
