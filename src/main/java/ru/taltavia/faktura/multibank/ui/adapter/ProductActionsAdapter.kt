/*
 * Shows SimpleImgAndTextRecourseModel items as product-action rows, each with an optional group
 * title, text, icon and hint, and reports taps to the listener with the item's click id.
 * updateData swaps in a whole new list and redraws every row without diffing. A row's icon comes
 * from a local resource id if one is set, or otherwise from a remote icon loaded through the
 * shared imageWorker. Each load replaces imageWorker with the worker it returns.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class ProductActionsAdapter(
    private var listItem: ArrayList<SimpleImgAndTextRecourseModel>,
    private val listener: (id: Int, item: SimpleImgAndTextRecourseModel) -> Unit,
) : RecyclerView.Adapter<ProductActionsAdapter.ViewHolder>() {

    var imageWorker: ImageWorker? = null

    /**
     * Keeps the passed list reference instead of copying it, so later changes to newData's
     * contents appear on the next bind.
     */
    fun updateData(newData: ArrayList<SimpleImgAndTextRecourseModel>) {
        listItem = newData
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_product_action, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listItem[position]

        // Each view's visibility is set on every bind, both on and off, because a recycled holder
        // may still be showing a previous item's title, text, icon or hint.
        holder.title.setVisibility(item.groupTitleId != null)
        if (item.groupTitleId != null) {
            holder.title.setText(item.groupTitleId!!)
        }
        if (item.name != null) {
            holder.actionText.text = item.name
            holder.actionText.setVisibility(true)
        } else {
            holder.actionText.setVisibility(false)
        }

        // logoId takes priority over icon.icon. For example, an item that has both shows the local
        // resource, and no remote load starts.
        if (item.logoId != null) {
            holder.actionsIcon.setImageResource(item.logoId!!)
            holder.actionsIcon.setVisibility(true)
        } else if (item.icon?.icon != null) {
            imageWorker =
                ImageWorker.loadCallPointIcon(imageWorker, item.icon!!.icon, holder.actionsIcon)
            holder.actionsIcon.setVisibility(true)
        } else {
            holder.actionsIcon.setVisibility(false)
        }

        // Hide the whole row when it has neither an icon nor a text
        if (holder.actionsIcon.visibility == View.GONE && holder.actionText.visibility == View.GONE) {
            // A hidden row keeps whatever click listener it had before, and its hint is still
            // bound below.
            holder.item.setVisibility(false)
        } else {
            // The listener receives both the click id and the item. Items without idForClick have
            // any previous listener cleared here.
            item.idForClick?.let { id ->
                holder.item.setOnClickListener {
                    listener.invoke(id, item)
                }
            } ?: holder.item.setOnClickListener(null)
            holder.item.setVisibility(true)
        }

        // The hint is bound last and does not depend on whether the row was hidden above.
        if (item.hintId != null) {
            holder.smallHint.setText(item.hintId!!)
            holder.smallHint.setVisibility(true)
        } else holder.smallHint.setVisibility(false)
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding does not repeat
     * findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val actionText: TextView = itemView.findViewById(R.id.amount)
        val title: TextView = itemView.findViewById(R.id.text_title)
        val actionsIcon: ImageView = itemView.findViewById(R.id.icon)
        val item: ConstraintLayout = itemView.findViewById(R.id.actionBlock)
        val smallHint: TextView = itemView.findViewById(R.id.hint_text)
    }
}
