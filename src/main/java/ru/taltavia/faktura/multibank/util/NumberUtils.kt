package ru.taltavia.faktura.multibank.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/**
 * Amounts: parsing, comparing within a kopeck's thousandth, and formatting with a space between
 * thousands and a comma before the fraction ("1 234,5").
 */
object NumberUtils {
    private const val EPSILON = 0.00001

    private val symbols = DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }

    @JvmStatic
    fun parseDouble(value: String?, defValue: Double?): Double? =
        value?.replace(" ", "")?.replace(',', '.')?.toDoubleOrNull() ?: defValue

    @JvmStatic
    fun parseLong(value: String?, defValue: Long): Long = value?.trim()?.toLongOrNull() ?: defValue

    @JvmStatic
    fun equals(first: Double, second: Double): Boolean = abs(first - second) < EPSILON

    /** Two nulls are equal; a null never equals a number. */
    @JvmStatic
    fun equalsD(first: Double?, second: Double?): Boolean =
        if (first == null || second == null) first == second else equals(first, second)

    @JvmStatic
    fun isZero(value: Double?): Boolean = value != null && equals(value, 0.0)

    @JvmStatic
    fun isNegative(value: Double?): Boolean = value != null && value < -EPSILON

    /** Without trailing zeros: 1500.0 gives "1 500", 12.5 gives "12,5". */
    @JvmStatic
    fun formatNumber(value: Number?): String =
        if (value == null) "" else DecimalFormat("#,##0.##########", symbols).format(value)

    /** With kopecks always: 1500.0 gives "1 500,00". */
    @JvmStatic
    fun formatSum(value: Double?): String = formatAnySum(value ?: 0.0, 2)

    /** Rounded half up to [decimals] places, all of them shown. */
    @JvmStatic
    fun formatAnySum(value: Double, decimals: Int): String {
        val pattern = if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0"
        return DecimalFormat(pattern, symbols).format(BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP))
    }
}
