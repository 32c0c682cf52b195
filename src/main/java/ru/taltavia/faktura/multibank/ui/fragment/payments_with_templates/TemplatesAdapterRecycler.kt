/*
 * Backs a RecyclerView of templates in one of two modes chosen by the loading flag.
 * startLoadedData turns the flag on, and the list then shows one placeholder row. setTemplates
 * replaces the list and turns the flag off. Both redraw every row with notifyDataSetChanged, and a
 * tap reports the row view and its template through onItemClick.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments_with_templates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Template

/**
 * Template rows; while a templates request runs (startLoadedData) one loading row stands in for
 * them. templateForGroup marks the rows of one group's screen.
 */
class TemplatesAdapterRecycler(
    private val templateForGroup: Boolean,
    private val onItemClick: (View, Template) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var templates: List<Template> = emptyList()
    private var loading = false

    fun setTemplates(list: List<Template>) {
        templates = list
        loading = false
        notifyDataSetChanged()
    }

    fun startLoadedData() {
        loading = true
        notifyDataSetChanged()
    }

    /**
     * While loading, the list size is ignored: an empty list or a list of 20 both give one row.
     * After setTemplates(emptyList()) the count is 0.
     */
    override fun getItemCount() = if (loading) 1 else templates.size

    /**
     * Every position gets the same type because the two modes never mix rows.
     */
    override fun getItemViewType(position: Int) = if (loading) LOADING else TEMPLATE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == LOADING) R.layout.item_template_loading else R.layout.item_template
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The placeholder row has nothing to bind.
        if (loading) return
        val template = templates[position]
        holder.itemView.findViewById<TextView>(R.id.templateItemName).text = template.name
        holder.itemView.findViewById<View>(R.id.templateItemGroupMark).visibility =
            if (templateForGroup) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a recycled row reports the template it shows
        // now, not an earlier one.
        holder.itemView.setOnClickListener { onItemClick(it, template) }
    }

    private companion object {
        const val LOADING = 0
        const val TEMPLATE = 1
    }
}
