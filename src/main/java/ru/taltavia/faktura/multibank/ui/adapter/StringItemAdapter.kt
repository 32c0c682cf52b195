/*
 * Lists ComboboxAdapter.IItem entries by name in bottom-sheet rows and passes the tapped item to
 * the listener. No method here replaces or changes itemsList, so the rows stay fixed after
 * construction.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemStringBottomsheetDialogBinding

class StringItemAdapter(
    private var itemsList: ArrayList<ComboboxAdapter.IItem>,
    private val listener: (ComboboxAdapter.IItem) -> Unit,
) : RecyclerView.Adapter<StringItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemStringBottomsheetDialogBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(itemsList[position]) {
            holder.bind(this, listener)
        }
    }

    override fun getItemCount(): Int = itemsList.size

    class ViewHolder(
        val binding: ItemStringBottomsheetDialogBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ComboboxAdapter.IItem, listener: (ComboboxAdapter.IItem) -> Unit) {
            binding.nameStringItemBottomSheet.text = item.name
            // A fresh click listener is set on every bind, so a recycled row reports the item it
            // currently shows rather than the one it was first bound to.
            binding.root.setOnClickListener { listener.invoke(item) }
        }
    }
}
