/*
 * Lists preset amounts as selectable chips under an EditText. A tap formats the chosen value with
 * NumberUtils.formatNumber, logs it, writes it into the field and marks that chip as the only
 * selected one. Any focus change on the field clears every selection. Each change rebinds the
 * whole list, and bind colours each chip by its selected flag.
 */
package ru.taltavia.faktura.multibank.model.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemVariantBinding
import ru.taltavia.faktura.multibank.model.VariantItem
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class TextBoxVariantsAdapter(private val editText: EditText) :
    RecyclerView.Adapter<TextBoxVariantsAdapter.TextBoxVariantHolder>() {

    private var items = ArrayList<VariantItem>()

    init {
        // The listener fires both when the field gains focus and when it loses it, so the
        // highlight is dropped in either case.
        editText.setOnFocusChangeListener { _, _ ->
            items.forEach {
                it.selected = false
            }
            notifyDataSetChanged()
        }
    }

    fun getItems(): ArrayList<VariantItem> {
        return items
    }

    fun setItems(data: ArrayList<VariantItem>) {
        // Keeps the caller's list itself, not a copy, so a later clear() and any selection change
        // also alter that list.
        items = data
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextBoxVariantHolder {
        return TextBoxVariantHolder(
            ItemVariantBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: TextBoxVariantHolder, position: Int) {
        // The listener captures position at bind time; notifyDataSetChanged after every tap and
        // every data change rebinds each row, so the captured index is renewed.
        holder.itemView.setOnClickListener {
            val item = NumberUtils.formatNumber(items[position].value)
            Bundle().apply {
                putString("category", item)
                // The event's category parameter holds the formatted text, not the raw value.
                Analytics.logEvent("click_prepaid_button", this)
            }
            editText.setText(item)
            // Clearing every flag first keeps at most one chip selected.
            items.forEach {
                it.selected = false
            }
            items[position].selected = true
            notifyDataSetChanged()
        }
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class TextBoxVariantHolder(val binding: ItemVariantBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(variantItem: VariantItem) {
            binding.itemVariantTitle.text = NumberUtils.formatNumber(variantItem.value)
            // Both branches set the text and background colours, because a recycled holder may
            // still carry the other state's colours.
            if (variantItem.selected) {
                binding.itemVariantTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.white
                    )
                )
                binding.itemVariantBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.app_blue
                    )
                )
            } else {
                binding.itemVariantTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_3D4047
                    )
                )
                binding.itemVariantBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.new_app_80E7EAED
                    )
                )
            }
        }
    }
}
