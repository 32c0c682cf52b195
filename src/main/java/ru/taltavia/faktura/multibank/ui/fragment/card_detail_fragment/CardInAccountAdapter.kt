/*
 * Lists an optional account row followed by cards, and reports clicks on either to a listener.
 * When an account is given it takes position 0 and every card moves down by ACCOUNT_NUMBER, so
 * getItemViewType, getItemCount and onBindViewHolder must apply the same offset. Card rows also
 * set shared-element transition names, built from the view id plus the listener's postfix. These
 * names are set up front for the card matching previousPayProduct, or at click time otherwise, and
 * the named views are passed to cardClick.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_detail_fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemAccountDetaliBinding
import ru.taltavia.faktura.multibank.databinding.ItemCardsBinding
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.util.UiUtils

class CardInAccountAdapter(
        val account: Account?,
        private val listCard: ArrayList<Card>,
        val listener: CardInAccountClickListener,
        val previousPayProduct: PayProduct?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than CARD_TYPE is treated as the account row.
            CARD_TYPE -> CardHolder(ItemCardsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> CardInAccountHolder(ItemAccountDetaliBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Only position 0 can be the account row, and only when an account exists.
     */
    override fun getItemViewType(position: Int): Int {
        if (account != null && position == 0) {
            return ACCOUNT_TYPE
        }
        return CARD_TYPE
    }

    /**
     * Example: three cards with an account give 4 rows, and without an account they give 3.
     */
    override fun getItemCount(): Int {
        return when (account) {
            null -> listCard.size
            else -> listCard.size + ACCOUNT_NUMBER
        }
    }

    /**
     * With an account, position 2 binds listCard[1], because the account row comes first.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            account != null && position == 0 -> (holder as CardInAccountHolder).setAccount(account)
            account != null -> (holder as CardHolder).setCard(listCard[position - ACCOUNT_NUMBER])
            else -> (holder as CardHolder).setCard(listCard[position])
        }
    }

    inner class CardInAccountHolder(val binding: ItemAccountDetaliBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The row shows no account data; it only sends the click to the listener.
         */
        fun setAccount(account: Account) {
            binding.root.setOnClickListener { listener.accountClick(account) }
        }
    }

    inner class CardHolder(val binding: ItemCardsBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Transition names are set here for the previously selected card and again on click, so
         * returning from a detail screen can animate into this card's logo views.
         */
        fun setCard(card: Card) {
            setStartTransitionName(card)
            with(binding) {
                val cardImage = logo
                val cardTypeImage = logoCardType
                UiUtils.loadCardImage(card, cardImage, R.drawable.ic_stub_card)
                cardTypeImage.setImageResource(card.type.icon)
                cardTypeImage.visibility = View.VISIBLE
                root.setOnClickListener {
                    // The id is the layout's view id, which is the same in every row, so the
                    // listener's postfix is what makes the name unique.
                    val cardImageTransitionName = cardImage.id.toString() + listener.getTransitionNamePostfix()
                    ViewCompat.setTransitionName(cardImage, cardImageTransitionName)
                    val cardTypeImageTransitionName = cardTypeImage.id.toString() + listener.getTransitionNamePostfix()
                    ViewCompat.setTransitionName(cardTypeImage, cardTypeImageTransitionName)
                    // The pairs hand the shared views and their names to the listener, which uses
                    // them for the transition.
                    listener.cardClick(
                            card,
                            arrayListOf(
                                    cardImage to cardImageTransitionName,
                                    cardTypeImage to cardTypeImageTransitionName))
                }
            }
        }

        /**
         * Runs on every bind. Names are only added, never cleared, so a recycled view may keep a
         * name from an earlier card.
         */
        private fun setStartTransitionName(card: Card) {
            val previous = previousPayProduct
            // The smart cast to Card needs the local copy, because previousPayProduct is a public
            // property.
            if (previous is Card && previous.equalIds(card)) {
                ViewCompat.setTransitionName(
                        binding.logo, binding.logo.id.toString() + listener.getTransitionNamePostfix())
                ViewCompat.setTransitionName(
                        binding.logoCardType, binding.logoCardType.id.toString() + listener.getTransitionNamePostfix())
            }
        }
    }

    interface CardInAccountClickListener {
        fun accountClick(account: Account)
        /**
         * The list holds view and transition-name pairs for the card logo and the card-type icon.
         */
        fun cardClick(card: Card, cardLogoSharedViewsParams: ArrayList<Pair<View?, String?>>)
        fun getTransitionNamePostfix(): String
    }

    companion object {
        /**
         * View type constants; only their difference from each other matters to the when checks.
         */
        private const val ACCOUNT_TYPE = 1
        private const val CARD_TYPE = 2
        /**
         * The number of account rows placed before the cards; it offsets card positions and adds
         * to the row count.
         */
        private const val ACCOUNT_NUMBER = 1
    }
}
