/*
 * Shows a list of Discount entries in an AdapterView, with one row per discount showing its name
 * and a tinted icon. getView inflates item_discount only when no recycled view is passed, and
 * stores a ViewHolder in that view's tag. When a view is recycled, getView takes the holder back
 * from the tag. All holders share the adapter's single imageWarker, which each bind passes to
 * ImageWorker.loadPfmIcon and then replaces with the returned worker.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.Discount
import ru.taltavia.faktura.multibank.ui.view.PfmImageView
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class DiscountsAdapter(
    context: Context,
    val discounts: List<Discount>,
) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Shared by every row. It starts as null and afterwards holds the worker returned by the most
     * recent loadPfmIcon call.
     */
    private var imageWarker: ImageWorker? = null

    override fun getCount(): Int = discounts.size

    override fun getItem(position: Int): Any = discounts[position]

    override fun getItemId(position: Int): Long = discounts[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_discount, parent, false)
            val viewHolder = ViewHolder(view)
            viewHolder.bind(discounts[position])
            view.tag = viewHolder
        } else {
            view = convertView
            // The cast depends on convertView having been built by the inflating branch above,
            // since that branch is where the tag is set.
            val viewHolder = view.tag as ViewHolder
            viewHolder.bind(discounts[position])
        }

        return view as View
    }

    inner class ViewHolder(val itemView: View) {
        var icon: PfmImageView = itemView.findViewById(R.id.itemDiscountImage)
        var name: TextView = itemView.findViewById(R.id.itemDiscountText)

        fun bind(discount: Discount) {
            name.text = discount.name
            imageWarker = ImageWorker.loadPfmIcon(imageWarker, discount.iconName, icon)
            // The "all discounts" entry gets a dedicated local icon
            if ("Все".equals(discount.name, ignoreCase = true)) {
                icon.setImageResource(R.drawable.ic_pfm_discounts_all)

            }
            // The colour and the white SRC_IN filter are applied after either image source, so the
            // local all-discounts icon gets the same tint.
            icon.setPrimaryColor(discount.iconBg)
            icon.setColorFilter(-0x1, PorterDuff.Mode.SRC_IN)
        }
    }
}
