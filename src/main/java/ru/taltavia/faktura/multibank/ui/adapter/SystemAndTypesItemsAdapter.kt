package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of choices of a card to issue: its payment systems, or the plastic types of the chosen
 * system. The item of [selectedId] (else the first) is chosen at first; a tap chooses another and
 * tells the [listener].
 */
class SystemAndTypesItemsAdapter(
    private val listener: ClickListener?,
    private val items: List<ComboboxAdapter.IItem>,
    selectedId: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A list nobody listens to (the views come from the list's own context). */
    constructor(context: Context?, items: List<ComboboxAdapter.IItem>, selectedId: String?) :
        this(null as ClickListener?, items, selectedId)

    interface ClickListener {
        fun onItemClick()
    }

    private var selected = items.indexOfFirst { selectedId != null && it.id == selectedId }.coerceAtLeast(0)

    val current: ComboboxAdapter.IItem?
        get() = items.getOrNull(selected)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chip = TextView(parent.context)
        chip.setPadding(24, 12, 24, 12)
        return object : RecyclerView.ViewHolder(chip) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = holder.itemView as TextView
        chip.text = items[position].name
        chip.setTypeface(null, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        chip.setOnClickListener {
            val previous = selected
            selected = holder.bindingAdapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener?.onItemClick()
        }
    }
}
