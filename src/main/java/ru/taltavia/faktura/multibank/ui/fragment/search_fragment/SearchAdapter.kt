/*
 * Shows search results as single text rows by name, and reports the tapped PaymentItem through
 * Callback.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.model.PaymentItem

/** The templates, services and app sections found by the global search. */
class SearchAdapter(private val callback: Callback) : RecyclerView.Adapter<SearchAdapter.Holder>() {

    private var items: List<PaymentItem> = emptyList()

    interface Callback {
        fun selectItem(item: PaymentItem)
    }

    /**
     * Keeps the passed list as is and redraws every row.
     */
    fun setItems(items: ArrayList<PaymentItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The cast relies on the platform's simple_list_item_1 layout having a TextView as its root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        // Set on every bind, so a recycled row reports the item it now shows.
        holder.text.setOnClickListener { callback.selectItem(item) }
    }

    override fun getItemCount() = items.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}
