/*
 * Lists template groups passed to updateData, which replaces the list and redraws every row. Each
 * row shows the group name and a colour mark, and a tap hands that TemplateGroupTO to
 * onGroupClick.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO

/** Template-group rows in the group's colour; a tap opens the group. */
class TemplatesGroupAdapter(
    private val onGroupClick: (TemplateGroupTO) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var groups: List<TemplateGroupTO> = emptyList()

    fun updateData(list: List<TemplateGroupTO>) {
        groups = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_template_group, parent, false).apply {
                // Keeps the layout's own mark background as a ConstantState tag, once per created
                // row, so each bind can restore it.
                findViewById<View>(R.id.templateGroupItemColor).let { it.setTag(R.id.templateGroupItemColor, it.background?.constantState) }
            }
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = groups[position]
        holder.itemView.findViewById<TextView>(R.id.templateGroupItemName).text = group.name
        val mark = holder.itemView.findViewById<View>(R.id.templateGroupItemColor)
        // Restoring the layout background first stops a recycled row from keeping the previous
        // group's colour when this group has no colour or an unparsable one.
        mark.background = (mark.getTag(R.id.templateGroupItemColor) as? Drawable.ConstantState)?.newDrawable(mark.resources)
        // A null colour, or one Color.parseColor rejects, leaves the layout background in place. A
        // valid value such as "#FF0000" replaces it.
        group.color?.let { color -> runCatching { Color.parseColor(color) }.onSuccess { mark.setBackgroundColor(it) } }
        holder.itemView.setOnClickListener { onGroupClick(group) }
    }
}
