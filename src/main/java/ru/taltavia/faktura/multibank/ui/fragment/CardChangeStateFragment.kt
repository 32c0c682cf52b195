/*
 * Locks or unlocks a card on one screen, with the direction set by the lock flag in the arguments.
 * The flag picks the title, the button text, the confirmation message and the request sent. The
 * card comes from CardDetailFragment.getCard(arguments). The button sends ChangeCardStateRequest
 * with the card's productId and the flag. The verify listener passes the result to
 * ConfirmationRequestListener and then asks IGetMyFinancesPageInteractor to reload.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.ChangeCardStateRequest
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment
import ru.taltavia.faktura.network.listener.RequestListener

/**
 * Locks or unlocks the card of the card screen's arguments: the card is named, the button sends
 * the request and the confirmation goes back to the card screen.
 */
class CardChangeStateFragment : DataDroidFragment() {

    /**
     * Missing arguments or a missing key default to true, so a screen built without the flag
     * locks.
     */
    private val lock: Boolean
        get() = arguments?.getBoolean(LOCK_KEY, true) ?: true

    override fun setTitle() {
        setTitle(if (lock) R.string.lock_card else R.string.unlock_card)
    }

    override fun getConfirmMessage(): String? =
        getString(if (lock) R.string.card_locked else R.string.card_unlocked)

    /** A card locked or unlocked: the success screen, and the finances reload for the screens kept below. */
    override fun getVerifyListener(): RequestListener = object : ConfirmationRequestListener(this) {
        override fun setBundle(resultData: Bundle?) {
            // The base handling runs first, and the reload follows it.
            super.setBundle(resultData)
            KoinJavaComponent.get(IGetMyFinancesPageInteractor::class.java).update()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val card = CardDetailFragment.getCard(arguments)
        // The card is named by its name, falling back to its number; with no card the text is
        // empty.
        content.addView(TextView(requireContext()).apply { text = card?.name ?: card?.number })
        content.addView(Button(requireContext()).apply {
            setText(if (lock) R.string.lock_card else R.string.unlock_card)
            // With no card found the button stays disabled, so no request can be built without a
            // productId.
            isEnabled = card != null
            setOnClickListener {
                card?.let { sendRequest(ChangeCardStateRequest(it.productId, lock).addListener(getVerifyListener())) }
            }
        })
        return content
    }

    companion object {
        private const val LOCK_KEY = "card_lock"

        @JvmStatic
        fun lock() = newInstance(true)

        @JvmStatic
        fun unlock() = newInstance(false)

        /**
         * Only the flag is put into the arguments.
         */
        private fun newInstance(lock: Boolean) = CardChangeStateFragment().apply {
            arguments = Bundle().apply { putBoolean(LOCK_KEY, lock) }
        }
    }
}
