/*
 * Shows currency codes as plain text chips and tracks one chosen index, starting at 0. The chosen
 * chip is bold. A tap moves the choice, redraws the old and new chips, then notifies the listener,
 * which can read the choice through current.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.model.Currency

/** A row of currency chips; the first one is chosen at first, a tap chooses another and tells the listener. */
class CurrenciesAdapter(
    private val context: Context,
    private val currencies: List<Currency>,
    private val listener: ClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ClickListener {
        fun onCurrencyClick()
    }

    private var selected = 0

    /**
     * Null when the list is empty, since index 0 then has no item.
     */
    val current: Currency?
        get() = currencies.getOrNull(selected)

    override fun getItemCount(): Int = currencies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chip = TextView(context)
        chip.setPadding(24, 12, 24, 12)
        return object : RecyclerView.ViewHolder(chip) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = holder.itemView as TextView
        chip.text = currencies[position].code
        chip.setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        chip.setOnClickListener {
            val previous = selected
            // Reads the holder's current position rather than the one it was bound at, so the
            // choice follows the row after items shift.
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener?.onCurrencyClick()
        }
    }
}
