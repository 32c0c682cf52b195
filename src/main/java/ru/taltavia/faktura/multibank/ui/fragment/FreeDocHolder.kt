/*
 * Shows one document as a list row, with its title above its date. createHolder builds the row in
 * code as a vertical LinearLayout holding two TextViews, and bind fills them for each document the
 * list shows.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document

/** A row of a sent document (an application to the bank): its title and date. */
class FreeDocHolder private constructor(
    itemView: View,
    private val title: TextView,
    private val date: TextView
) : RecyclerView.ViewHolder(itemView) {

    /** Shows [document]; a [listener] handles a tap on the row. */
    fun bind(document: Document, listener: View.OnClickListener?) {
        title.text = document.title
        date.text = document.date
        // The click listener is set only when one is given. Binding with a null listener leaves
        // whatever listener an earlier bind put on this recycled row.
        listener?.let { itemView.setOnClickListener(it) }
    }

    companion object {
        @JvmStatic
        fun createHolder(inflater: LayoutInflater, parent: ViewGroup): FreeDocHolder {
            val context = inflater.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // The row fills the list's width and wraps its height, so it grows with its two
                // lines of text.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val title = TextView(context)
            val date = TextView(context)
            row.addView(title)
            row.addView(date)
            // The holder keeps the two TextViews it was built with, so bind never has to look them
            // up in the row.
            return FreeDocHolder(row, title, date)
        }
    }
}
