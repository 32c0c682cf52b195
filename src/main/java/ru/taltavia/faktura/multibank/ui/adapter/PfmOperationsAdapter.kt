/*
 * Builds an operation list from up to two leading rows followed by the operations. The statistics
 * header appears only when enabled, outside stories mode, and with operations present. The SBP
 * banner appears only when enabled, outside stories mode, and with a banner listener. Both leading
 * rows use the header layout and are told apart by view type at bind time. Each operation row
 * shows payee or details, date, amount and an optional category icon, and opens the detail screen
 * through the fragment.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PfmOperation
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.PfmOperationDetailFragment
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import java.util.Locale

/**
 * The rows of an operation list: an optional header (a tap opens the statistics, [headerClick]),
 * an optional banner offering the SBP pay registration ([sbpayListener]) and one row per
 * operation; a tap on a row opens its detail from [fragment]. With [storiesClear] only the
 * operation rows are shown.
 */
class PfmOperationsAdapter @JvmOverloads constructor(
    private val fragment: BaseFragment,
    private val operations: List<PfmOperation>,
    private var imageWorker: ImageWorker?,
    private val showHeader: Boolean,
    private val storiesClear: Boolean = false,
    private val showPfmCategoryIcon: Boolean = false,
    private val headerClick: View.OnClickListener? = null,
    private val sbpayListener: View.OnClickListener? = null,
    private val showSbpayRegistrationView: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Room under the last row, so it is not hidden behind the bottom navigation. */
    var paddingUnderLastOperation = false

    private val hasHeader get() = showHeader && !storiesClear && operations.isNotEmpty()
    private val hasBanner get() = showSbpayRegistrationView && !storiesClear && sbpayListener != null
    /**
     * Counts the rows before the first operation (0, 1 or 2); subtracting it turns a list position
     * into an operation index.
     */
    private val leadingRows get() = (if (hasHeader) 1 else 0) + (if (hasBanner) 1 else 0)

    override fun getItemCount() = operations.size + leadingRows

    override fun getItemViewType(position: Int): Int = when {
        hasHeader && position == 0 -> TYPE_HEADER
        // The banner sits at position 0 without a header and at position 1 with one.
        hasBanner && position == (if (hasHeader) 1 else 0) -> TYPE_BANNER
        else -> TYPE_OPERATION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(inflater.inflate(R.layout.item_pfm_header, parent, false))
            // The banner reuses the header layout; onBindViewHolder gives it its own title and
            // click listener.
            TYPE_BANNER -> HeaderHolder(inflater.inflate(R.layout.item_pfm_header, parent, false))
            else -> OperationHolder(inflater.inflate(R.layout.item_pfm_operation, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OperationHolder -> {
                // With both leading rows present, position 2 is operation 0.
                val index = position - leadingRows
                holder.bind(operations[index], index == operations.size - 1)
            }
            is HeaderHolder -> if (getItemViewType(position) == TYPE_HEADER) {
                holder.title.setText(R.string.pfm_statistics)
                // Passing a null listener here clears whatever a recycled view carried.
                holder.itemView.setOnClickListener(headerClick)
            } else {
                holder.title.setText(R.string.pfm_sbpay_banner)
                holder.itemView.setOnClickListener(sbpayListener)
            }
        }
    }

    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    private inner class OperationHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val title: TextView = view.findViewById(R.id.title)
        private val date: TextView = view.findViewById(R.id.date)
        private val amount: TextView = view.findViewById(R.id.amount)
        /**
         * Captured once from the inflated layout, so each bind adds the extra padding to this base
         * rather than to an earlier bind's result.
         */
        private val basePaddingBottom = view.paddingBottom

        fun bind(operation: PfmOperation, isLast: Boolean) {
            val payee = operation.payeeName
            // Falls back to the details when the payee is null or empty.
            title.text = if (!payee.isNullOrEmpty()) payee else operation.details
            date.text = operation.date
            amount.text = String.format(Locale.getDefault(), "%,.2f %s", operation.amount,
                operation.currency?.currencySymbol.orEmpty())
            if (showPfmCategoryIcon) {
                icon.visibility = View.VISIBLE
                // The returned worker replaces the field and is passed to the next row's load.
                imageWorker = ImageWorker.loadPfmIcon(imageWorker, operation.pfmIcon, icon)
                // Tints the icon with its category's color when one is present.
                operation.pfmCategory?.icon?.let { icon.setColorFilter(it.color) }
            } else {
                icon.visibility = View.GONE
            }
            // Only the last operation gets the extra padding, and only while
            // paddingUnderLastOperation is set. Every other row is reset to the base, so a
            // recycled last row shown higher up loses it.
            itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight,
                if (isLast && paddingUnderLastOperation) basePaddingBottom + itemView.resources.getDimensionPixelSize(R.dimen.pfm_last_operation_padding)
                else basePaddingBottom)
            itemView.setOnClickListener {
                fragment.innerClick(PfmOperationDetailFragment.newInstance(operation))
            }
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_BANNER = 1
        const val TYPE_OPERATION = 2
    }
}
