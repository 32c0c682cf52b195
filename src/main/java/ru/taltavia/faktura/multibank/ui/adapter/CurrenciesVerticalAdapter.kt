/*
 * Shows currencies as selectable cards and tracks which one is current. A click on a different
 * currency makes it current, redraws all rows so only that card is highlighted, and then calls the
 * listener. The listener gets no argument, so it must read current to learn the choice.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ProductVerticalCurrencyBinding
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.util.UiUtils

class CurrenciesVerticalAdapter(
    val listener: ClickListener,
    currencyList: List<Currency>?,
    currentCurrency: Currency?
) :
    RecyclerView.Adapter<CurrenciesVerticalAdapter.ViewHolder>() {
    /**
     * Fixed at construction. A null list shows nothing.
     */
    private val list: List<Currency> = currencyList ?: emptyList()
    /**
     * Defaults to the first currency when none is given, and stays null only if the list is null
     * or empty.
     */
    var current: Currency? = currentCurrency ?: currencyList?.firstOrNull()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProductVerticalCurrencyBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setProduct(list[position], current)

        holder.itemView.setOnClickListener {
            // Compared by equals, so tapping the current currency does nothing and the listener is
            // not called. current is updated before the listener runs, so the listener sees the
            // new value.
            if (list[position] != current) {
                current = list[position]
                notifyDataSetChanged()
                listener.onCurrencyClick()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: ProductVerticalCurrencyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The selected card is drawn inverted: accent background, no elevation, white text and an
         * accent circle. Other cards get a white background, the elevation dimension, accent text
         * and a white circle.
         */
        fun setProduct(currency: Currency, selected: Currency?) {
            binding.productVerticalCurrency.setCode(currency)
            binding.productVerticalCurrencyName.text = currency.name
            binding.productVerticalCurrencyAbbreviation.text = currency.code

            val productCard = binding.productVerticalCardCurrency

            // The background, elevation, text color and circle all compare by equals.
            productCard.setCardBackgroundColor(
                    if (currency != selected) Color.WHITE else UiUtils.ACCENT_COLOR)

            productCard.cardElevation = if (currency == selected) {
                0f
            } else
                productCard.context.resources.getDimension(R.dimen.small_card_elevation)

            val currencyView = binding.productVerticalCurrency
            currencyView.setTextColor(
                    if (currency != selected) UiUtils.ACCENT_COLOR else Color.WHITE)
            currencyView.background = if (currency == selected) {
                ContextCompat.getDrawable(currencyView.context, R.drawable.circle_currency_accent)
            } else {
                ContextCompat.getDrawable(currencyView.context, R.drawable.circle_currency_white)
            }
        }
    }

    interface ClickListener {
        fun onCurrencyClick()
    }
}
