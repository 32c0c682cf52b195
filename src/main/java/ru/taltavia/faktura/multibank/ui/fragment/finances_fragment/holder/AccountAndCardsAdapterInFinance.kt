/*
 * Fills a RecyclerView with plain text rows for one account and its cards. Row 0 shows the
 * account, and each later row shows the card at position minus one, indented. Nothing shows until
 * updateData is called. Every row carries its product as a tag, which the shared listener reads.
 */
package ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.util.image.ImageWorker

/**
 * The rows of one account in the finances list: the account, then its cards. A tap reaches the
 * listener with the row's product under the R.id.tag_req_key tag.
 */
class AccountAndCardsAdapterInFinance(
    private val listener: View.OnClickListener?,
    private val loyaltyImageWorker: ImageWorker?,
    private val isBrokerage: Boolean,
    private val currentBankId: Long
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until the first updateData, which keeps the list empty.
     */
    private var account: Account? = null
    private var cards: List<Card> = emptyList()

    fun updateData(account: Account, cards: List<Card>) {
        this.account = account
        this.cards = cards
        // The whole list is replaced at once, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * One account row plus the cards. For example, an account with 2 cards gives 3 rows, and no
     * account gives 0 rows even if cards were set.
     */
    override fun getItemCount(): Int = if (account == null) 0 else cards.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = TextView(parent.context)
        // Values are in pixels.
        row.setPadding(0, 16, 0, 16)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        if (position == 0) {
            // Position 0 exists only when account is set, because getItemCount is 0 otherwise, so
            // the non-null assertion holds.
            val account = account!!
            row.text = "${account.name}  ${account.number}"
            row.setTag(R.id.tag_req_key, account)
        } else {
            // Position 3, for example, shows cards[2].
            val card = cards[position - 1]
            row.text = "    ${card.name}  ${card.number}"
            row.setTag(R.id.tag_req_key, card)
        }
        // Rows are reused, so the listener and the tag are reset on every bind.
        row.setOnClickListener(listener)
    }
}
