package ru.taltavia.faktura.multibank.model

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.AccountsRequestHelper

/**
 * The exchange-rate line under a form's amount: shown while the amount is exchanged from one
 * currency to another, with the text the host chooses (R.string.empty or 0 hides it).
 */
class Courses private constructor(private val host: CoursesView, private val textView: TextView) {

    /** A form screen that shows the rate line. */
    interface CoursesView {
        fun getCourses(): Courses

        /** The text to show, R.string.empty when no exchange applies, 0 when there is no rate. */
        @StringRes
        fun getCoursesText(): Int

        fun getSumView(): CoursesSumView?

        fun getAccountsRequestHelper(): AccountsRequestHelper?
    }

    /** The amount the rate applies to. */
    interface CoursesSumView {
        fun isCurrencyExchange(): Boolean
        fun getDoubleValue(): Double?
        fun getPair(): ConversionInOutPair?
        fun isThisWriteOff(): Boolean
    }

    private var hidden = false

    /** Hides or shows the line whatever its text. */
    var visibility: Int
        get() = textView.visibility
        set(value) {
            hidden = value != View.VISIBLE
            textView.visibility = value
            if (!hidden) updateHintCourse(false)
        }

    /** The source account or its currency changed: the line is worked out again. */
    fun accountChanged() {
        updateHintCourse(true)
    }

    /**
     * Shows the host's text while the amount is exchanged; hides the line when no exchange applies
     * or the host has no text for it.
     */
    fun updateHintCourse(force: Boolean) {
        if (hidden) return
        val sumView = host.getSumView()
        val textRes = host.getCoursesText()
        val show = sumView != null && sumView.isCurrencyExchange() && textRes != 0 && textRes != R.string.empty
        if (show) {
            val text = textView.context.getString(textRes)
            if (force || textView.text.toString() != text) textView.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    fun saveState(outState: Bundle) {
        outState.putCharSequence(SAVED_TEXT, textView.text)
        outState.putBoolean(SAVED_HIDDEN, hidden)
    }

    companion object {
        private const val SAVED_TEXT = "courses_text"
        private const val SAVED_HIDDEN = "courses_hidden"

        /** Adds the rate line at the end of the form container and restores its saved state. */
        @JvmStatic
        fun create(savedInstanceState: Bundle?, host: CoursesView, container: View?): Courses {
            val context = (container ?: throw IllegalArgumentException("no container")).context
            val textView = TextView(context)
            textView.visibility = View.GONE
            // A scroll view holds one child: the line goes at the end of that child.
            val group = container as? ViewGroup
            ((group as? android.widget.FrameLayout)?.getChildAt(0) as? ViewGroup ?: group)?.addView(textView)
            val courses = Courses(host, textView)
            savedInstanceState?.let {
                textView.text = it.getCharSequence(SAVED_TEXT)
                courses.hidden = it.getBoolean(SAVED_HIDDEN)
            }
            return courses
        }
    }
}
