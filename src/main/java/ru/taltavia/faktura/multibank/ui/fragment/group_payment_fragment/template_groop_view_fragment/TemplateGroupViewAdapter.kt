/*
 * Displays templates from a private list that is replaced either wholesale with a full refresh
 * (setData) or through a synchronous DiffUtil diff (updateData). Each holder fills a row from a
 * Template, showing the debt amount only when it is non-null and non-zero. The nullable click
 * callback is handed to every holder at creation.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemTemplateWithDebtSumBinding
import ru.taltavia.faktura.multibank.model.Template

class TemplateGroupViewAdapter(private val onItemClick: ((Template) -> Unit)?) :
    RecyclerView.Adapter<TemplateGroupViewAdapter.TemplateHolder>() {

    /**
     * Contents are copied in, so later changes to a caller's list do not affect the adapter.
     */
    private val templates = ArrayList<Template>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: ArrayList<Template>) {
        templates.clear()
        templates.addAll(newData)
        notifyDataSetChanged()
    }

    fun updateData(newData: List<Template>) {
        // The diff must be computed against the old contents before they are cleared, and
        // dispatched only after templates holds the new data, so binds triggered by the dispatch
        // read the new items. The diff runs on the calling thread.
        val result = DiffUtil.calculateDiff(
            TemplatesDiffUtilCallback(templates, newData)
        )
        templates.clear()
        templates.addAll(newData)

        result.dispatchUpdatesTo(this)
    }

    class TemplateHolder(
        private var binding: ItemTemplateWithDebtSumBinding,
        private val onItemClick: ((Template) -> Unit)?,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(template: Template) {
            with(binding) {
                logo.setImageResource(template.iconId)
                templateName.text = template.name
                orderSum.setSum(template.orderSum, template.currency)
                debtTitle.text = template.accNameAndOwner
                // For example, a debtSum of 0.0 or null hides the field, while 150.0 shows it.
                if (template.debtSum != null && template.debtSum != 0.0) {
                    debtSum.visibility = View.VISIBLE
                    debtSum.setSumWithCurrencyColor(
                        template.debtSum,
                        template.currency
                    )
                    debtSum.notSetSpan()
                } else {
                    debtSum.visibility = View.GONE
                }
                debtSum.setSumWithCurrencyColor(
                    template.debtSum,
                    template.currency
                )
                cardTemplateImageBackground.setCardBackgroundColor(template.color)

            }
        }
    }

    /**
     * oldList is the adapter's own templates list, so this callback is only valid until updateData
     * clears it.
     */
    class TemplatesDiffUtilCallback(
        private val oldList: List<Template>,
        private val newList: List<Template>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Templates match by id, so a template whose id changes is treated as removed and
         * re-added.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTemplate = oldList[oldItemPosition]
            val newTemplate = newList[newItemPosition]
            return oldTemplate.id == newTemplate.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldTemplate = oldList[oldItemPosition]
            val newTemplate = newList[newItemPosition]
            // Every field shown in the row is compared, so a change in any of them rebinds the row.
            return oldTemplate.iconId == newTemplate.iconId
                    && oldTemplate.name == newTemplate.name
                    && oldTemplate.currency == newTemplate.currency
                    && oldTemplate.sum == newTemplate.sum
                    && oldTemplate.color == newTemplate.color
                    && oldTemplate.orderSum == newTemplate.orderSum
                    && oldTemplate.debtSum == newTemplate.debtSum
                    && oldTemplate.accNameAndOwner == newTemplate.accNameAndOwner
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        val binding =
            ItemTemplateWithDebtSumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TemplateHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        // Reads the adapter's list directly, so it must already hold the data that the last notify
        // call described.
        val template = templates[position]
        holder.bind(template)
    }

    override fun getItemCount(): Int = templates.size

}
