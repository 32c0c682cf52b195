/*
 * Shows ComboboxAdapter.IItem entries as rows whose title is the item's id and whose text is its
 * name, and hands the tapped item to the listener. A null list is treated as an empty one.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.TextWithTitleItemBinding

class TextWithTitleAdapter(
    private var itemsList: List<ComboboxAdapter.IItem>?,
    private val listener: (ComboboxAdapter.IItem) -> Unit,
) : RecyclerView.Adapter<TextWithTitleAdapter.TextWithTitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextWithTitleViewHolder {
        return TextWithTitleViewHolder(
            TextWithTitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: TextWithTitleViewHolder, position: Int) {
        holder.bind(itemsList?.get(position), listener)
    }

    /**
     * When itemsList is null the count is 0, so RecyclerView asks for no bindings at all.
     */
    override fun getItemCount(): Int = itemsList?.size ?: 0

    class TextWithTitleViewHolder(
        val binding: TextWithTitleItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ComboboxAdapter.IItem?, listener: (ComboboxAdapter.IItem) -> Unit) {
            with(binding) {
                textWithTitleTitle.text = item?.id
                textWithTitleText.text = item?.name
                // For a null item both texts are set to null and the click does nothing, because
                // let is skipped.
                binding.root.setOnClickListener { item?.let(listener) }
            }
        }
    }
}
