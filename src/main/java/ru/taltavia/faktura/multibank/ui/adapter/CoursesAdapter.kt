package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CurrencyRate
import ru.taltavia.faktura.multibank.model.CurrencyRateMod
import ru.taltavia.faktura.multibank.util.NumberUtils

/**
 * The bank's exchange rates: a header row ("buy / sell"), then for each currency its title row and
 * its value rows (one per amount range). A row with an expander opens or closes the value rows of
 * its currency. [flagsMap] gives the flag picture of a currency code.
 */
open class CoursesAdapter(
    context: Context?,
    rates: List<CurrencyRate?>?,
    private val flagsMap: Map<String, Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater? = context?.let { LayoutInflater.from(it) }

    protected var ratesMod: ArrayList<CurrencyRateMod> = CurrencyRateMod.convert(rates.orEmpty().filterNotNull())

    /** The rows shown: every title row, and the value rows of expanded currencies. */
    private fun visibleRows(): List<CurrencyRateMod> = ratesMod.filter { it.isTitle || it.isExpend }

    override fun getItemCount(): Int {
        if (inflater == null) return 0
        val rows = visibleRows().size
        return if (rows == 0) 0 else rows + 1
    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_RATE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) HeaderItem(inflater!!.inflate(R.layout.item_courses_header, parent, false))
        else RateListItem(inflater!!.inflate(R.layout.item_courses_rate, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RateListItem) return
        val row = visibleRows()[position - 1]
        holder.bind(row, flagsMap[row.code])
        holder.expend.setOnClickListener {
            ratesMod = CurrencyRateMod.expendGroup(row.groupNumber, !groupExpanded(row.groupNumber), ratesMod)
            notifyDataSetChanged()
        }
    }

    private fun groupExpanded(groupNumber: Int): Boolean =
        ratesMod.any { !it.isTitle && it.groupNumber == groupNumber && it.isExpend }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_RATE = 1
    }
}

/** The header row of the rates list: the "buy" and "sell" column titles. */
class HeaderItem(view: View) : RecyclerView.ViewHolder(view) {
    val itemContainer: View = view.findViewById(R.id.itemContainer)
    val rateSale: TextView = view.findViewById(R.id.rateSale)
    val rateBuy: TextView = view.findViewById(R.id.rateBuy)
}

/** One rates row: a currency's title (flag, code, name) or one of its values, buy and sell. */
class RateListItem(view: View) : RecyclerView.ViewHolder(view) {
    val flag: ImageView = view.findViewById(R.id.flag)
    val name: TextView = view.findViewById(R.id.name)
    val buy: TextView = view.findViewById(R.id.buy)
    val sale: TextView = view.findViewById(R.id.sale)
    val expend: ImageView = view.findViewById(R.id.expend)

    fun bind(row: CurrencyRateMod, flagRes: Int?) {
        if (row.isTitle) {
            flag.visibility = if (flagRes != null) View.VISIBLE else View.INVISIBLE
            flagRes?.let { flag.setImageResource(it) }
            name.text = row.code
        } else {
            flag.visibility = View.INVISIBLE
            name.text = if (row.isCb && row.cb != null) NumberUtils.formatNumber(row.cb) else ""
        }
        buy.text = NumberUtils.formatNumber(row.value?.buy)
        sale.text = NumberUtils.formatNumber(row.value?.sell)
        expend.visibility = if (row.isShowExpend) View.VISIBLE else View.GONE
        expend.rotation = if (row.isExpend) 180f else 0f
    }
}
