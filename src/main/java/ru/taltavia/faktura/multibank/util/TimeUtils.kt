package ru.taltavia.faktura.multibank.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the server writes them ("dd.MM.yyyy") and as the user reads them ("d MMMM yyyy").
 */
object TimeUtils {
    private const val SERVER_FORMAT = "dd.MM.yyyy"
    private const val VIEW_FORMAT = "d MMMM yyyy"

    private fun serverFormat() = SimpleDateFormat(SERVER_FORMAT, Locale.US)

    private fun viewFormat() = SimpleDateFormat(VIEW_FORMAT, if (BaseApplication.isRu()) Locale("ru") else Locale.US)

    /** Null for a null or malformed date. */
    @JvmStatic
    fun parseDateFromServer(date: String?): Date? = parse(serverFormat(), date)

    @JvmStatic
    fun parseViewDateFormat(date: String?): Date? = parse(viewFormat(), date)

    @JvmStatic
    fun formatServerDate(date: Date): String = serverFormat().format(date)

    @JvmStatic
    fun formatServerDate(millis: Long): String = formatServerDate(Date(millis))

    @JvmStatic
    fun formatUserDate(millis: Long): String = viewFormat().format(Date(millis))

    /** The server date in milliseconds; 0 for a null or malformed date. */
    @JvmStatic
    fun getMilSecDate(date: String?): Long = parseDateFromServer(date)?.time ?: 0L

    /** Orders two server dates like Comparable.compareTo. */
    @JvmStatic
    fun compare(first: String?, second: String?): Int = getMilSecDate(first).compareTo(getMilSecDate(second))

    /** Whole seconds from [start] (null: no start, 0) to [end], as text. */
    @JvmStatic
    fun differenceSec(start: Long?, end: Long): String = (if (start == null) 0 else (end - start) / 1000).toString()

    private fun parse(format: SimpleDateFormat, date: String?): Date? = try {
        date?.let { format.parse(it) }
    } catch (e: ParseException) {
        null
    }
}
