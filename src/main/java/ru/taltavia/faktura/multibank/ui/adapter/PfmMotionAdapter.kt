/*
 * Lists the money movements of one operation, each with its name, date, and amount plus currency
 * symbol, and passes a tapped movement to the listener. Rows reuse the operation row layout with
 * its icon hidden. A null list shows no rows.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PfmMotion
import java.util.Locale

/** The movements of money an operation is made of; a tap on one goes to the [listener]. */
class PfmMotionAdapter(
    private val listener: ClickListener,
    private val motions: List<PfmMotion>?
) : RecyclerView.Adapter<PfmMotionAdapter.MotionHolder>() {

    interface ClickListener {
        fun onOperationClick(motion: PfmMotion)
    }

    override fun getItemCount() = motions?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MotionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pfm_operation, parent, false))

    override fun onBindViewHolder(holder: MotionHolder, position: Int) {
        // The assertion holds because a null list gives a count of zero, so no row is ever bound.
        val motion = motions!![position]
        holder.title.text = motion.name
        holder.date.text = motion.date
        // Uses the device locale with thousands grouping and two decimals; in an English locale
        // 1234.5 becomes "1,234.50" followed by the symbol, or by nothing when the currency is
        // missing.
        holder.amount.text = String.format(Locale.getDefault(), "%,.2f %s", motion.amount,
            motion.currency?.currencySymbol.orEmpty())
        holder.itemView.setOnClickListener { listener.onOperationClick(motion) }
    }

    class MotionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val date: TextView = view.findViewById(R.id.date)
        val amount: TextView = view.findViewById(R.id.amount)

        init {
            view.findViewById<View>(R.id.icon).visibility = View.GONE
        }
    }
}
