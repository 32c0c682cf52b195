package ru.taltavia.faktura.multibank.util

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.model.TotalAmount
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/** The template made from the order [orderId]; null when none is. */
fun List<Template>.findTemplateByOrderId(orderId: Long): Template? = firstOrNull { it.orderId == orderId }

/**
 * The totals of a group payment, one currency a line ("1 000,00 ₽"); [isCommission] puts the
 * commission caption first; [withPlus] joins the currencies with "+" instead of new lines.
 */
fun geSumTextForGroupConfirmDialog(totals: List<TotalAmount>, isCommission: Boolean, withPlus: Boolean): String {
    val sums = totals.filter { it.amount != null }.joinToString(if (withPlus) " + " else "\n") {
        val currency = it.currency
        NumberUtils.formatAnySum(it.amount!!, currency?.roundDecimals ?: 2) + " " +
                (currency?.currencySymbol ?: currency?.code.orEmpty())
    }
    return if (isCommission) getStringFromRemote(R.string.pay_commission, sums) else sums
}

/** Counts a confirmed group payment: how many currencies it was paid in (none for a single payment). */
fun sendGroupConfirmAnalytic(totals: List<TotalAmount>?) {
    if (totals.isNullOrEmpty()) return
    Analytics.logEvent("group_payment_confirmed", Bundle().apply { putInt("currencies", totals.size) })
}
