/*
 * Shows a checkable list of templates for building a group payment and reports each checkbox tap
 * with the template and its new checked state. updateData hands the list to an AsyncListDiffer,
 * which diffs it by template id off the main thread before updating rows. onBindViewHolder reads
 * the differ's current list together with a separately stored selection. The caller owns the
 * selection: the adapter marks a row checked only when that list contains the template, and never
 * changes the list itself.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemCreateTemplateGroupBinding
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.AutoPay
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.model.TemplateSettings
import ru.taltavia.faktura.multibank.util.TimeUtils

class CreateTemplateGroupAdapter(
    private val onItemClick: (template: Template, isSelected: Boolean) -> Unit
) : RecyclerView.Adapter<CreateTemplateGroupAdapter.TemplateHolder>() {

    private val differ = AsyncListDiffer(this, TemplatesDiffUtilCallback())
    /**
     * Replaced as a whole by updateSelectedTemplates and read only while binding, so rows already
     * on screen keep their checkbox state until they are bound again.
     */
    private var selectedTemplates: List<Template> = mutableListOf()

    fun updateData(newData: List<Template>) {
        differ.submitList(newData)
    }

    fun updateSelectedTemplates(newList: List<Template>) {
        selectedTemplates = newList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {
        val binding = ItemCreateTemplateGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TemplateHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {
        val template = differ.currentList[position]
        holder.bind(template, selectedTemplates)
    }

    override fun getItemCount() = differ.currentList.size

    class TemplateHolder(
        private val binding: ItemCreateTemplateGroupBinding,
        private val onItemClick: (template: Template, isSelected: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(template: Template, selectedTemplates: List<Template>) {
            binding.apply {
                with(template) {
                    logoPfm.setImageResource(iconId)
                    title.text = name
                    // A CheckBox toggles itself before its click listener runs, so isChecked here
                    // is the state after the tap; setting isChecked from code below does not fire
                    // this listener.
                    templateCheckbox.setOnClickListener {
                        onItemClick(
                            this,
                            templateCheckbox.isChecked
                        )
                    }
                    // Membership relies on Template equality, so the selection must hold objects
                    // that compare equal to the bound ones.
                    templateCheckbox.isChecked = selectedTemplates.contains(template)
                    createTemplateGroupItemImageBackground.setCardBackgroundColor(color)
                    val autoPay = settings?.autoPay
                    // The image is set only for active auto-pay; otherwise the icon view is hidden
                    // and may keep a recycled row's old image.
                    if (isNeedShowFeatureIcon(settings)) {
                        autoPay?.let {
                            featureIconTemplate.setImageResource(getFeatureIcon(it))
                        }
                    }
                    featureIconTemplate.setVisibility(isNeedShowFeatureIcon(settings))
                    subTitle.setVisibility(isNeedShowFeatureIcon(settings))
                }
            }
        }

        private fun isNeedShowFeatureIcon(templateSettings: TemplateSettings?): Boolean {
            return templateSettings?.autoPay?.isActive ?: false
        }

        private fun getFeatureIcon(autoPay: AutoPay): Int {
            // For example, an active auto-pay whose periodEnd parses to yesterday gets the ended
            // icon, while a future or unparseable date gets the regular one.
            return if (autoPay.isActive && isAutoPayPeriodEnd(autoPay.periodEnd)) {
                R.drawable.ic_template_auto_pay_end
            } else {
                R.drawable.ic_template_auto_pay
            }
        }

        private fun isAutoPayPeriodEnd(endPeriod: String): Boolean {
            val date = TimeUtils.parseDateFromServer(endPeriod)
            // A date that fails to parse counts as not ended; the comparison is in milliseconds
            // against the device clock.
            return date != null && date.time < Date().time
        }
    }

    class TemplatesDiffUtilCallback : DiffUtil.ItemCallback<Template>() {
        override fun areItemsTheSame(oldItem: Template, newItem: Template): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Template, newItem: Template): Boolean {
            // Only these five fields count as content, so a template that keeps its id and changes
            // only its name or settings is not rebound after a diff.
            return oldItem.sum == newItem.sum
                    && oldItem.debtSum == newItem.debtSum
                    && oldItem.currency == newItem.currency
                    && oldItem.color == newItem.color
                    && oldItem.iconId == newItem.iconId
        }
    }

}
