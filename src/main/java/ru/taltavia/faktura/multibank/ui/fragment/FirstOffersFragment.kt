/*
 * Steps through a list of offer documents one at a time: each step shows the offer's title and
 * HTML text, and the button moves on until it passes the last offer, where the screen goes back.
 * Each offer shown is reported to the OfferReadCallback. The position survives recreation through
 * instance state, but the callback lives only in a field set by newInstance, so a fragment rebuilt
 * by the system has none and stops reporting.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * The bank's personal offers marked to show in full when the main page opens, one after another;
 * each shown offer is reported read to the [OfferReadCallback].
 */
class FirstOffersFragment : BaseFragment() {

    /** Told of each offer the client has seen. */
    interface OfferReadCallback {
        fun onOfferRead(currentContent: Document)
    }

    private var callback: OfferReadCallback? = null
    /**
     * Index of the offer on screen; it can pass the last index by one, which closes the screen.
     */
    private var position = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_first_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved index after recreation, 0 on first creation.
        position = savedInstanceState?.getInt(POSITION) ?: 0
        // A missing list becomes empty, so show() goes back at once.
        val offers = requireArguments().getParcelableArrayList<Document>(OFFERS).orEmpty()
        val title = view.findViewById<TextView>(R.id.firstOfferTitle)
        val text = view.findViewById<TextView>(R.id.firstOfferText)
        val next = view.findViewById<Button>(R.id.firstOfferNext)
        fun show() {
            // Past the end, or with no offers, the screen closes instead of showing anything.
            val offer = offers.getOrNull(position) ?: return onBackPressed()
            title.text = offer.title
            text.text = UiUtils.getHtmlFromString(offer.text.orEmpty())
            // With 3 offers, positions 0 and 1 show "next" and 2 shows "close"; pressing it moves
            // to 3 and closes.
            next.setText(if (position < offers.size - 1) R.string.first_offers_next else R.string.first_offers_close)
            // Reported on every show, so an offer shown again after recreation is reported again.
            callback?.onOfferRead(offer)
        }
        next.setOnClickListener {
            position++
            show()
        }
        show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(POSITION, position)
    }

    override fun setTitle() {
        setTitle(R.string.special_offers)
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_first_offers", null)
    }

    companion object {
        private const val OFFERS = "offers"
        private const val POSITION = "position"

        @JvmStatic
        fun newInstance(offers: List<Document>, callback: OfferReadCallback?) = FirstOffersFragment().apply {
            // Copied into an ArrayList because putParcelableArrayList takes only that type.
            arguments = Bundle().apply { putParcelableArrayList(OFFERS, ArrayList(offers)) }
            this.callback = callback
        }
    }
}
