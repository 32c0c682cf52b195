/*
 * Shows paged SBP subscriptions in a RecyclerView with one row layout and passes row clicks to the
 * callback given at construction. Paging supplies items through getItem. Each holder fills its row
 * and tints the icon background with one of four colours, picked at random on every bind. The diff
 * callback matches rows by subscriptionId and redraws them when the items are not equal.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import kotlin.random.Random

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemSbpSubscriptionBinding

class SbpSubscriptionsAdapter(
    private val onItemClick: (SbpSubscription) -> Unit
) :
    PagingDataAdapter<SbpSubscription, SbpSubscriptionsAdapter.SbpSubscriptionHolder>(FreeDocDiffUtilCallback()) {

    override fun onBindViewHolder(holder: SbpSubscriptionHolder, position: Int) {
        // getItem returns null for placeholders; such rows are not bound and keep whatever they
        // showed before.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SbpSubscriptionHolder {
        val binding =
            ItemSbpSubscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The parent's context goes to the holder so that it can resolve colour resources.
        return SbpSubscriptionHolder(binding,  onItemClick, parent.context)
    }

    override fun getItemViewType(position: Int): Int {
        return FREE_DOC_CONSTANT
    }

    class SbpSubscriptionHolder(
        private var binding: ItemSbpSubscriptionBinding,
        private val onItemClick: (SbpSubscription) -> Unit,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            sbpSubscription: SbpSubscription
        ) {
            itemView.tag = sbpSubscription

            // nextInt(1, 5) yields 1 to 4 because the upper bound is exclusive, so the else branch
            // only makes the when exhaustive. The colour is picked again on every bind, so a row
            // scrolled out and back may change colour.
            val randomColor = when (Random.nextInt(1, 5)) {
                1 -> context.resources.getColor(R.color.subs_color_1)
                2 -> context.resources.getColor(R.color.subs_color_2)
                3 -> context.resources.getColor(R.color.subs_color_3)
                4 -> context.resources.getColor(R.color.subs_color_4)
                else -> context.resources.getColor(R.color.subs_color_1)
            }
            binding.iconCardViewBackground.setBackgroundColor(randomColor)

            binding.tradeName.text = sbpSubscription.tradeName

            // Only one of the two text views is visible. The purpose is shown when the service
            // name is null or empty, and the service name is shown otherwise.
            if(sbpSubscription.subscriptionServiceName.isNullOrEmpty()) {
                binding.purpose.text = sbpSubscription.purpose
                binding.purpose.visibility = View.VISIBLE
                binding.subscriptionServiceName.visibility = View.GONE
            }else{
                binding.subscriptionServiceName.text = sbpSubscription.subscriptionServiceName
                binding.purpose.visibility = View.GONE
                binding.subscriptionServiceName.visibility = View.VISIBLE
            }

            binding.legalName.text = sbpSubscription.legalName

            // The listener is replaced on every bind, so a recycled holder reports the item it
            // currently shows.
            binding.cardView.setOnClickListener {
                onItemClick(sbpSubscription)
            }
        }
    }

    class FreeDocDiffUtilCallback : DiffUtil.ItemCallback<SbpSubscription>() {
        override fun areItemsTheSame(oldItem: SbpSubscription, newItem: SbpSubscription): Boolean {
            // Row identity is the subscriptionId, so an updated subscription with the same id is
            // animated in place instead of being removed and reinserted.
            return oldItem.subscriptionId == newItem.subscriptionId
        }
        override fun areContentsTheSame(oldItem: SbpSubscription, newItem: SbpSubscription): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val FREE_DOC_CONSTANT = 1
    }
}
