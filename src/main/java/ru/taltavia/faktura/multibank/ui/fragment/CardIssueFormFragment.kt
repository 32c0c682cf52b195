/*
 * Builds a card issue application from values chosen earlier and passed in the arguments. The form
 * has a summary line of product, currency, payment system and type, plus an office combobox when
 * offices were given. createForm fails with NoValidFormException when the product is missing.
 * createRequest turns the same arguments and the chosen office into CardIssueRequest.plastic.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.CardIssueRequest
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.request.Request

/**
 * The application for a plastic card chosen on the showcase: the card, its currency, payment
 * system and plastic type as chosen there, and the office to take the card at (when the bank
 * named its cities' offices).
 */
class CardIssueFormFragment : FormFragment() {

    /**
     * Set only when the office list is not empty; otherwise it stays null and the request goes
     * without an office id.
     */
    private var officeControl: ComboboxControl? = null

    /**
     * Each getter reads the arguments anew on every call, and requireArguments throws if the
     * fragment was built without them.
     */
    private val cardProduct: CardProduct? get() = requireArguments().getParcelable(CARD_PRODUCT)
    private val currency: Currency? get() = requireArguments().getParcelable(CURRENCY)
    private val paymentSystem: ComboboxAdapter.IItem? get() = requireArguments().getParcelable(PAYMENT_SYSTEM)
    private val type: ComboboxAdapter.IItem? get() = requireArguments().getParcelable(TYPE)
    private val offices: ArrayList<SelectItem>? get() = requireArguments().getParcelableArrayList(OFFICES)

    override fun requestData(savedInstanceState: Bundle?) {
        viewsState.setBtnText(R.string.card_issue_send)
        checkForm()
    }

    @Throws(NoPayAccountsException::class, NoValidFormException::class)
    override fun createForm() {
        val product = cardProduct ?: throw NoValidFormException(getString(R.string.card_issue_not_valid))
        // A missing currency, payment system or type prints as an empty string in the summary
        // instead of failing.
        formLayout.addText(getString(R.string.card_issue_summary, product.name, currency?.code.orEmpty(),
            paymentSystem?.name.orEmpty(), type?.name.orEmpty()))
        if (!offices.isNullOrEmpty()) {
            officeControl = formLayout.addCombobox(
                Field.newCombobox("officeId", R.string.card_issue_office, offices, true, null)
            )
        }
    }

    override fun createRequest(): Request = CardIssueRequest.plastic(
        cardProduct?.id?.toString(), currency?.code, paymentSystem?.id, type?.id,
        (officeControl?.selectedItem as? SelectItem)?.id
    )

    override fun setTitle() {
        setTitle(R.string.card_issue)
    }

    override fun getConfirmMessage(): String = getString(R.string.card_issue_accepted)

    override fun onScreenView() {
        Analytics.onScreenView("screen_card_issue_form", null)
    }

    companion object {
        private const val CARD_PRODUCT = "card_product"
        private const val CURRENCY = "currency"
        private const val PAYMENT_SYSTEM = "payment_system"
        private const val TYPE = "type"
        private const val OFFICES = "offices"

        /**
         * Offices are optional; a null or empty list leaves the office choice out of the form.
         */
        @JvmStatic
        fun newInstance(
            cardProduct: CardProduct,
            currency: Currency,
            paymentSystem: ComboboxAdapter.IItem,
            type: ComboboxAdapter.IItem,
            offices: ArrayList<SelectItem>?
        ): Fragment = CardIssueFormFragment().apply {
            // Everything the form needs travels in the arguments, so the getters above can still
            // read it after recreation.
            arguments = Bundle().apply {
                putParcelable(CARD_PRODUCT, cardProduct)
                putParcelable(CURRENCY, currency)
                putParcelable(PAYMENT_SYSTEM, paymentSystem)
                putParcelable(TYPE, type)
                putParcelableArrayList(OFFICES, offices)
            }
        }
    }
}
