/*
 * Flattens a list of CurrencyRate into display rows: for each rate, one title row followed by one
 * row for each entry in its values, all tagged with the same group number. The isExpend and
 * isShowExpend flags are mutable state on the rows. expendGroup and expendAllForever change them
 * in place and return the same list, so any holder of that list sees the change.
 */
package ru.taltavia.faktura.multibank.model

class CurrencyRateMod(
    val isTitle: Boolean,
    val currency: Currency,
    val cb: Double?,
    val isCb: Boolean,
    val code: String,
    val value: CourseValue?,
    var isShowExpend: Boolean = false,
    val groupNumber: Int,
    var isExpend: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun convert(
            currencyRateList: List<CurrencyRate>
        ): ArrayList<CurrencyRateMod> {
            val arrayList = ArrayList<CurrencyRateMod>()
            var groupNumber = 0
            for (currencyRate in currencyRateList) {
                // Incremented before use, so groups are numbered from 1; for example, three rates
                // give groups 1, 2 and 3.
                groupNumber++
                val currencyRateMod = CurrencyRateMod(
                    true,
                    currencyRate.currency,
                    currencyRate.cb,
                    currencyRate.isCb,
                    currencyRate.code,
                    currencyRate.values?.firstOrNull(),
                    !currencyRate.isCb,
                    groupNumber,
                    currencyRate.isCb
                )
                // The title row carries the first value. A rate that is not cb starts collapsed
                // with its expand control shown, while a cb rate starts expanded with the control
                // hidden.
                arrayList.add(currencyRateMod)
                currencyRate.values?.let {
                    // Only the first child of a group with two or more values shows the expand
                    // control, and a lone value starts expanded. For example, with values [a, b],
                    // a shows the control and both start collapsed.
                    var firstItem = true
                    it.forEach { value ->
                        val currencyRateListItem = CurrencyRateMod(
                            false,
                            currencyRate.currency,
                            currencyRate.cb,
                            currencyRate.isCb,
                            currencyRate.code,
                            value,
                            firstItem && it.size > 1,
                            groupNumber,
                            it.size == 1
                        )
                        arrayList.add(currencyRateListItem)
                        firstItem = false
                    }
                }
            }
            return arrayList
        }

        @JvmStatic
        fun expendGroup(
            groupNumber: Int,
            isExpend: Boolean,
            currencyRateList: ArrayList<CurrencyRateMod>
        ): ArrayList<CurrencyRateMod> {
            currencyRateList.forEach {
                if (it.groupNumber == groupNumber) {
                    it.isExpend = isExpend
                }
            }
            return currencyRateList
        }

        @JvmStatic
        fun expendAllForever(currencyRateList: ArrayList<CurrencyRateMod>):
            ArrayList<CurrencyRateMod> {
            currencyRateList.forEach {
                // Expands every row in every group and hides each expand control.
                it.isExpend = true
                it.isShowExpend = false
            }
            return currencyRateList
        }
    }
}
