/*
 * Adapts the exchange rate list for the about-bank section: it swaps the inherited ratesMod for
 * the output of CurrencyRateMod.expendAllForever at construction, then restyles the base adapter's
 * rows on every bind.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CurrencyRate
import ru.taltavia.faktura.multibank.model.CurrencyRateMod
import ru.taltavia.faktura.multibank.ui.view.SumTextView
import ru.taltavia.faktura.multibank.util.FakturaApp

/**
 * адаптер курсов для раздела о банке, отличается от основного адаптера биржи
 */
class CoursesAboutBankAdapter(context: Context?, rates: List<CurrencyRate?>?, flagsMap: Map<String, Int>) : CoursesAdapter(
    context, rates, flagsMap
) {
    init {
        ratesMod = CurrencyRateMod.expendAllForever(ratesMod)
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, itemPos: Int, payloads: MutableList<Any>) {
        val isRateListItem = h is RateListItem
        if (isRateListItem) {
            // The gray second color is set on the sale and buy fields before the base binding
            // runs.
            setCoinColorItems(h.itemView)
        }
        super.onBindViewHolder(h, itemPos, payloads)
        // The dimension is truncated to whole pixels; header rows get it on the container's left,
        // top and bottom and on sale's right, and buy loses all padding.
        val padding = FakturaApp.getContext().resources.getDimension(R.dimen.padding_medium).toInt()
        // Rate rows hide their expend view after the base bind, so this overrides whatever
        // visibility the base adapter set.
        if (isRateListItem) {
            (h as RateListItem).expend.visibility = View.GONE
        } else if (h is HeaderItem) {
            h.itemContainer.setPadding(padding, padding, 0, padding)
            h.rateSale.setPadding(0, 0, padding, 0)
            h.rateBuy.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * покрасить в серый строчки для покупки и продажи
     */
    private fun setCoinColorItems(v: View) {
        val saleTextView: SumTextView = v.findViewById(R.id.sale)
        val buyTextView: SumTextView = v.findViewById(R.id.buy)
        saleTextView.setSecondColor(R.color.gray_standart)
        buyTextView.setSecondColor(R.color.gray_standart)
    }
}
