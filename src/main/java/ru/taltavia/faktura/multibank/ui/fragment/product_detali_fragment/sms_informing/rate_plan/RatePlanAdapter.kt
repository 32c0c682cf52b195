/*
 * Shows SMS rate plans in a RecyclerView with one switch per plan, keeping only plans whose
 * informing flag is true. List updates go through AsyncListDiffer, which matches items by code and
 * compares their contents with equals. When a switch flips, the holder first rewrites the
 * currentRate flags on the shared items so that at most one plan is current. It then redraws the
 * whole list and reports the item to the listener, along with a flag that is true when the switch
 * was turned off.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.sms_informing.rate_plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.RatePlanItemBinding
import ru.taltavia.faktura.multibank.model.CardSmsInformingSettings.SmsInformingRateSettings
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setSpannableText

class RatePlanAdapter(
    private val listener: (Boolean, SmsInformingRateSettings) -> Unit
) : RecyclerView.Adapter<RatePlanAdapter.RatePlanHolder>() {

    private val diffUtil = RatePlanDiffUtilCallback()
    private val differ = AsyncListDiffer(this, diffUtil)

    fun updateData(ratePlanList: List<SmsInformingRateSettings?>) {

        // Null entries and plans whose informing is false or null are dropped, so the differ's
        // list holds only non-null items.
        differ.submitList(ratePlanList.filter {
            it?.informing == true
        })
    }

    class RatePlanDiffUtilCallback : DiffUtil.ItemCallback<SmsInformingRateSettings>() {
        override fun areItemsTheSame(
            oldItem: SmsInformingRateSettings,
            newItem: SmsInformingRateSettings
        ): Boolean {
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(
            oldItem: SmsInformingRateSettings,
            newItem: SmsInformingRateSettings
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatePlanHolder {
        return RatePlanHolder(
            RatePlanItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    /**
     * Example with plans A (current) and B: turning B on clears A and sets B, so exactly one plan
     * is current; turning A off only clears A, which leaves no current plan.
     */
    private fun onChangeUiItem(position: Int, isDisableCurrentRate: Boolean) {
        if (isDisableCurrentRate) {
            differ.currentList[position].currentRate = false
            differ.submitList(differ.currentList)
        } else {
            differ.currentList.forEach { item ->
                if (item.currentRate == true) {
                    item.currentRate = false
                }
            }
            differ.currentList[position].currentRate = true
            differ.submitList(differ.currentList)
        }
        // The items are changed in place and the same list instance is resubmitted, which
        // AsyncListDiffer ignores, so a full refresh is what redraws every switch.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RatePlanHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    inner class RatePlanHolder(
        private var binding: RatePlanItemBinding,
        private val listener: (Boolean, SmsInformingRateSettings) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SmsInformingRateSettings) {
            binding.ratePlanTitle.text = getStringFromRemote(R.string.sms_rate, item.serviceName)
            binding.ratePlanDescription.setSpannableText(item.ratePlanInfo.orEmpty())
            // The price always carries the ruble symbol, whatever the item's own data holds.
            binding.ratePlanPrice.text =
                "${item.cost} ${Currency.RUB.currencySymbol}"
            if (item.informing == false) {
                binding.ratePlanPrice.text = ""
            }
            // The old listener is cleared before isChecked is restored, so binding a recycled
            // holder does not run the toggle handling.
            binding.ratePlanSwitch.setOnCheckedChangeListener(null)
            binding.ratePlanSwitch.isChecked = item.currentRate == true
            binding.ratePlanSwitch.setOnCheckedChangeListener { _, recentState ->
                try {
                    // bindingAdapterPosition can be NO_POSITION (-1) during layout changes; the
                    // index exception that follows is caught below, and the listener call is then
                    // skipped.
                    onChangeUiItem(bindingAdapterPosition, !binding.ratePlanSwitch.isChecked)
                    // recentState is the new checked state, so the listener receives true when the
                    // plan was switched off.
                    listener.invoke(!recentState, item)
                } catch (_: Exception) {
                    return@setOnCheckedChangeListener
                }
            }
        }
    }
}
