/*
 * Shows a list of optional cross-services, each with a toggle, description, offer link, card,
 * term, amount and licence, and keeps at most one of them selected. setNewItems loads the items
 * sorted by switchMinSum, and getSelectedPosition picks one automatically from sum until the user
 * presses a toggle. After that, the user's choice wins until new items arrive. Selection lives in
 * each item's isSelected flag. Binding redraws the toggle, frame and icon from that flag, and
 * toggle changes write it back and refresh the list.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemCrossServiceBinding
import ru.taltavia.faktura.multibank.model.CardType
import ru.taltavia.faktura.multibank.model.CrossService
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.NumberUtils

class CrossServiceAdapter(private val baseFragment: BaseFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val NO_ONE_SELECTED = -1
        const val LAST_PART_LENGTH: Int = 6
        const val CARD = "card"
        const val LIFE = "life"
        const val REALTY = "realty"

    }

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Exposed so callers can read each item's isSelected after the user or getSelectedPosition
     * changes it.
     */
    val items = ArrayList<CrossService>()

    /**
     * Becomes true once the user presses a toggle, which stops getSelectedPosition from overriding
     * their choice. Only setNewItems resets it.
     */
    private var isUserTouchControl: Boolean = false
    /**
     * Assigning a new sum redraws every row. The automatic choice only changes when
     * getSelectedPosition is called again.
     */
    var sum: Double? = 0.0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for the toggle listener, which must not call notifyDataSetChanged while this
        // RecyclerView computes layout or scrolls. The lateinit field must be set before any
        // toggle changes.
        mRecyclerView = recyclerView
    }

    fun setNewItems(newList: ArrayList<CrossService>) {
        items.clear()
        isUserTouchControl = false

        // Ascending order, with null thresholds first, makes the first match in
        // getSelectedPosition the lowest threshold that qualifies.
        items.addAll(newList.sortedBy { it.switchMinSum })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCrossServiceBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return CrossServiceHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @Suppress("LongMethod")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val binding = (holder as CrossServiceHolder).binding

        val description = item.description
        val detailsLink = item.detailsLink

        binding.crossServicesName.text = item.name
        if (!detailsLink.isNullOrEmpty()) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActionUtils.actionView(baseFragment.activity, item.detailsFile)
                }
            }
            val resultDescription = "$description $detailsLink"
            val spannableString = SpannableString(resultDescription)
            // The search starts after the description, so a description holding the same text
            // cannot move the span. For example, description "Terms" with link "details" gives
            // "Terms details" and a span from 6 to 13.
            val start = resultDescription.indexOf(detailsLink, description.length)
            val end = resultDescription.length
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            binding.crossServicesDescription.movementMethod = LinkMovementMethod.getInstance()
            binding.crossServicesDescription.text = spannableString
        } else {
            binding.crossServicesDescription.text = description
        }

        val linkDescription = SpannableString(item.offerLink)
        linkDescription.setSpan(UnderlineSpan(), 0, linkDescription.length, 0)

        binding.crossServiceOfferLink.text = linkDescription
        binding.crossServiceOfferLink.setOnClickListener {
            ActionUtils.actionView(baseFragment.activity, item.offerFile)
        }
        binding.crossServiceToggle.tag = position
        // The listener is set before isChecked is assigned below, so the programmatic change runs
        // this item's listener and not one left on a recycled view. isPressed is false then, so
        // only a real touch clears the others and takes control from getSelectedPosition.
        binding.crossServiceToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView?.isPressed == true) {
                // Everything is cleared before this item's flag is written, so the pressed item
                // ends up the only selected one, or none if it was switched off.
                unCheckAllItems()
                isUserTouchControl = true
            }

            if (isChecked) {
                binding.crossServicesPlace.setBackgroundResource(R.drawable.cross_service_selected_frame)
            } else {
                binding.crossServicesPlace.setBackgroundResource(R.drawable.cross_service_unselected_frame)
            }

            setCrossServicesImage(binding, item)
            item.isSelected = isChecked

            // notifyDataSetChanged during layout or scrolling throws, and binding itself runs
            // during layout. The refresh is skipped then, and the flags are still updated.
            if (!mRecyclerView.isComputingLayout && mRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyDataSetChanged()
            }
        }
        // The check state is set before the icon is chosen, because setCrossServicesImage reads
        // the toggle's isChecked.
        binding.crossServiceToggle.isChecked = item.isSelected
        setCrossServicesImage(binding, item)

        setCardInfo(binding, item)

        // Rows are recycled, so the term and amount are cleared first and stay empty when their
        // values are null.
        binding.crossServicesTerm.text = null
        item.periodToMonth?.let {
            val periodTerm = it.toInt()
            binding.crossServicesTerm.text = binding.root.resources.getQuantityString(R.plurals.month_placeholder, periodTerm, periodTerm)
        }

        binding.crossServicesSum.text = null
        item.serviceAmount?.let {
            binding.crossServicesSum.text = binding.root.context.getString(R.string.rub_sum_placeholder, NumberUtils.formatSum(it))
        }

        binding.crossServicesLicence.text = item.licence
    }

    private fun unCheckAllItems() {
        items.forEach {
            it.isSelected = false
        }
    }

    /**
     * Returns -1 without touching selection once the user has chosen. Otherwise it clears all
     * flags, selects the first matching item, refreshes and returns its index, or -1 if nothing
     * matches.
     */
    fun getSelectedPosition(): Int {
        if (isUserTouchControl) {
            return NO_ONE_SELECTED
        }
        var result = NO_ONE_SELECTED
        items.forEach {
            it.isSelected = false
        }
        val currentSum = sum
        // With no sum, only an item with a null or zero threshold and wayPay "Y" qualifies.
        val selected: CrossService? = if (currentSum == null || currentSum == 0.0) {
            items.firstOrNull {
                (it.switchMinSum == null || it.switchMinSum == 0.0) && it.wayPay == "Y"
            }
        } else {
            items.firstOrNull {
                // An item without a threshold qualifies for any sum if wayPay is "Y" and never
                // otherwise. For example, with sum 5000 and "N" items at thresholds 3000 and
                // 10000, the 3000 item at index 0 is chosen.
                val minSum = if (it.wayPay == "Y") {
                    it.switchMinSum ?: 0.0
                } else {
                    it.switchMinSum ?: Double.MAX_VALUE
                }
                (sum ?: 0.0) >= minSum
            }
        }

        selected?.let {
            result = items.indexOf(it)
            items[result].isSelected = true
            notifyDataSetChanged()
        }
        return result
    }

    /**
     * With no cardInfo, the card views are hidden.
     */
    private fun setCardInfo(binding: ItemCrossServiceBinding, item: CrossService) {
        item.cardInfo?.let {
            binding.crossServicesPaySystemImage.setImageResource(it.cardType.icon)
            if (it.cardType == CardType.DEFAULT) {
                binding.crossServicesPaySystemImage.visibility = View.INVISIBLE
                binding.crossServicesCard.visibility = View.INVISIBLE
            } else {
                binding.crossServicesPaySystemImage.visibility = View.VISIBLE
                binding.crossServicesCard.visibility = View.VISIBLE
            }

            // Only the last six characters are shown, so "1234567890" shows as "567890". Shorter
            // numbers are shown whole.
            val cropText = if (it.num.length > LAST_PART_LENGTH) {
                it.num.substring(it.num.length - LAST_PART_LENGTH)
            } else {
                it.num
            }
            binding.crossServicesCard.text = cropText
        } ?: run {
            binding.crossServicesPaySystemImage.visibility = View.INVISIBLE
            binding.crossServicesCard.visibility = View.INVISIBLE
        }
    }

    /**
     * Visibility is reset first because rows are recycled. The icon string is matched by substring
     * in the order card, life, realty, and an unmatched or empty icon hides the image. Checked
     * rows get the coloured drawable and unchecked rows the "off" variant.
     */
    private fun setCrossServicesImage(binding: ItemCrossServiceBinding, item: CrossService) {
        binding.crossServicesImage.visibility = View.VISIBLE
        var imageResource = R.drawable.ic_umbrella
        val icon = item.icon ?: ""
        if (icon.isEmpty()) {
            binding.crossServicesImage.visibility = View.INVISIBLE
        } else {
            if (binding.crossServiceToggle.isChecked) {
                when {
                    // A card icon keeps the default umbrella drawable.
                    icon.contains(CARD) -> imageResource
                    icon.contains(LIFE) -> imageResource = R.drawable.ic_health
                    icon.contains(REALTY) -> imageResource = R.drawable.ic_safety_keyhole
                    else -> binding.crossServicesImage.visibility = View.INVISIBLE
                }
            } else {
                when {
                    icon.contains(CARD) -> imageResource = R.drawable.ic_umbrella_off
                    icon.contains(LIFE) -> imageResource = R.drawable.ic_health_off
                    icon.contains(REALTY) -> imageResource = R.drawable.ic_safety_keyhole_off
                    else -> binding.crossServicesImage.visibility = View.INVISIBLE
                }
            }
        }

        binding.crossServicesImage.setImageResource(imageResource)
    }

    class CrossServiceHolder(val binding: ItemCrossServiceBinding) : RecyclerView.ViewHolder(binding.root)
}
