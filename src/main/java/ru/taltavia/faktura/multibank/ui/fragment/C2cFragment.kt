package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.taltavia.faktura.multibank.model.Card

/**
 * Card-to-card transfer (replenishing a card from a card of another bank). It goes through the
 * processor's page ([C2cB2pWebViewFragment]); the card it is for is kept in the arguments.
 */
class C2cFragment : DataDroidFragment() {

    companion object {
        private const val CARD = "card"

        /** Replenishes (pays off) [card] from a card of another bank. */
        @JvmStatic
        fun payLoanCard(card: Card?): C2cFragment = C2cFragment().apply {
            arguments = Bundle().apply { putParcelable(CARD, card) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transfer itself is the processor's page: this screen hands over to it once.
        if (savedInstanceState == null && C2cB2pWebViewFragment.hasB2PUrl()) {
            replaceLastFragment(C2cB2pWebViewFragment.newInstance())
        }
        return View(inflater.context)
    }
}
