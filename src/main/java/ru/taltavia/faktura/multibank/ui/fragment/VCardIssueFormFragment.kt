/*
 * Shows a virtual card product's name and its HTML description as a form, then sends an issue
 * request for that product's id. The product comes only from the argument written by newInstance,
 * and nothing is loaded from the server first.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.CardIssueRequest
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException
import ru.taltavia.faktura.multibank.datamanager.NoValidFormException
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.network.request.Request

/** The application for a virtual card of the showcase: the card's terms, then the request (json/vCardIssue). */
class VCardIssueFormFragment : FormFragment() {

    /**
     * This is read from the arguments on every access. requireArguments throws if the fragment has
     * no arguments.
     */
    private val cardProduct: CardProduct? get() = requireArguments().getParcelable(CARD_PRODUCT)

    /**
     * Does not call super, so no form request is made here. The button text is set, and then
     * checkForm runs on the argument alone.
     */
    override fun requestData(savedInstanceState: Bundle?) {
        viewsState.setBtnText(R.string.card_issue_send)
        checkForm()
    }

    @Throws(NoPayAccountsException::class, NoValidFormException::class)
    override fun createForm() {
        // A missing product stops form building with NoValidFormException, which carries the
        // not-valid text.
        val product = cardProduct ?: throw NoValidFormException(getString(R.string.card_issue_not_valid))
        formLayout.addText(product.name)
        product.description?.let { formLayout.addText(UiUtils.getHtmlFromString(it)) }
    }

    /**
     * With no product, the id passed is null.
     */
    override fun createRequest(): Request = CardIssueRequest.virtual(cardProduct?.id?.toString())

    override fun setTitle() {
        setTitle(R.string.card_issue)
    }

    override fun getConfirmMessage(): String = getString(R.string.card_issue_accepted)

    override fun onScreenView() {
        Analytics.onScreenView("screen_virtual_card_issue_form", null)
    }

    companion object {
        private const val CARD_PRODUCT = "card_product"

        @JvmStatic
        fun newInstance(cardProduct: CardProduct): Fragment = VCardIssueFormFragment().apply {
            arguments = Bundle().apply { putParcelable(CARD_PRODUCT, cardProduct) }
        }
    }
}
