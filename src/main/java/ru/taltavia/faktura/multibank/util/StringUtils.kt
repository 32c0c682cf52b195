package ru.taltavia.faktura.multibank.util

import android.content.Context
import android.content.res.Configuration
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Currency
import java.util.Locale

/**
 * Text helpers: joining parts, card-number masks, phone formats, and resource texts in English for
 * analytics.
 */
object StringUtils {

    /** The enrollment term of a payment as its form's bottom info block tells it (HTML allowed); empty without one. */
    @JvmStatic
    fun getTermOfEnrollment(bottomInfoBlock: String?): CharSequence =
        if (bottomInfoBlock.isNullOrEmpty()) ""
        else androidx.core.text.HtmlCompat.fromHtml(bottomInfoBlock, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Equal texts, a null equal only to a null. */
    @JvmStatic
    fun compare(first: String?, second: String?): Boolean = first == second

    /** The non-empty [parts] joined with [separator]. */
    @JvmStatic
    fun unite(separator: String, vararg parts: String?): String =
        parts.filterNot { it.isNullOrBlank() }.joinToString(separator)

    /** The non-empty [parts] on separate lines. */
    @JvmStatic
    fun join(vararg parts: String?): String = unite("\n", *parts)

    @JvmStatic
    fun formatAddress(vararg parts: String?): String = unite(", ", *parts)

    /** The last four digits of a card: exactly four digits. */
    @JvmStatic
    fun checkIs4Number(number: String?): Boolean = number != null && Regex("\\d{4}").matches(number)

    @JvmStatic
    fun checkStartWith4Asterisk(number: String?): Boolean = number?.startsWith("****") == true

    /** A masked card number such as "1234 **** 5678". */
    @JvmStatic
    fun checkStartWith4NumberAndContainAsterisk(number: String?): Boolean =
        number != null && Regex("^\\d{4}.*\\*.*").matches(number)

    /** The phone's eleven digits beginning with 7, e.g. "79991234567" for "+7 (999) 123-45-67". */
    @JvmStatic
    fun formatStartSevenPhone(phone: String?): String {
        val digits = phone.orEmpty().filter { it.isDigit() }
        return if (digits.length == 11 && digits[0] == '8') "7" + digits.substring(1) else digits
    }

    /** "+7 999 123-45-67"; a phone of another length is left as it is. */
    @JvmStatic
    fun formatPhoneNumberWithTwoDash(phone: String?): String {
        val digits = formatStartSevenPhone(phone)
        if (digits.length != 11) return phone.orEmpty()
        return "+${digits[0]} ${digits.substring(1, 4)} ${digits.substring(4, 7)}-${digits.substring(7, 9)}-${digits.substring(9)}"
    }

    /** The English text of string resource [id], whatever the interface language. */
    @JvmStatic
    fun getEnglishLocaleString(id: Int): String {
        val context = BaseApplication.getAppContext()
        val configuration = Configuration(context.resources.configuration).apply { setLocale(Locale.ENGLISH) }
        return context.createConfigurationContext(configuration).getString(id)
    }

    /** "30 дней". */
    @JvmStatic
    fun formatDays(context: Context, days: Int): String =
        context.resources.getQuantityString(R.plurals.start2_days, days, days)

    /** "до 30 дней". */
    @JvmStatic
    fun formatDaysUp(context: Context, days: Int): String = context.getString(R.string.start2_up_to, formatDays(context, days))

    /** "от 100 RUB до 500 RUB", "от 100 RUB", "до 500 RUB", or null without bounds. */
    @JvmStatic
    fun generateFromToAmounts(context: Context?, min: Number?, minCurrency: String?, max: Number?, maxCurrency: String?): String? =
        fromTo(context, min, minCurrency, max, maxCurrency, R.string.start2_from_to)

    /** "100 RUB – 500 RUB", or one bound as "от 100 RUB" / "до 500 RUB"; null without bounds. */
    @JvmStatic
    fun generateFromToAmountsWithDash(context: Context?, min: Number?, minCurrency: String?, max: Number?, maxCurrency: String?): String? =
        fromTo(context, min, minCurrency, max, maxCurrency, R.string.start2_from_dash_to)

    /** As above, with the currencies shown by their codes. */
    @JvmStatic
    fun generateFromToAmounts(context: Context?, min: Number?, minCurrency: Currency?, max: Number?, maxCurrency: Currency?): String? =
        generateFromToAmounts(context, min, minCurrency?.code, max, maxCurrency?.code)

    @JvmStatic
    fun generateFromToAmountsWithDash(context: Context?, min: Number?, minCurrency: Currency?, max: Number?, maxCurrency: Currency?): String? =
        generateFromToAmountsWithDash(context, min, minCurrency?.code, max, maxCurrency?.code)

    private fun fromTo(context: Context?, min: Number?, minCurrency: String?, max: Number?, maxCurrency: String?, both: Int): String? {
        context ?: return null
        fun amount(value: Number, currency: String?) =
            context.getString(R.string.start2_amount, NumberUtils.formatNumber(value), currency.orEmpty()).trim()
        return when {
            min != null && max != null -> context.getString(both, amount(min, minCurrency), amount(max, maxCurrency))
            min != null -> context.getString(R.string.start2_from, amount(min, minCurrency))
            max != null -> context.getString(R.string.start2_up_to, amount(max, maxCurrency))
            else -> null
        }
    }
}
