/*
 * Shows a list of FrameCallPoint entries as rows with a name and an icon, and passes the tapped
 * row's item to the Callback given at construction. Assigning items or calling clear() redraws
 * every row. One ImageWorker, held by the adapter, is passed into each icon load and replaced by
 * the one that load returns.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemNewProductApplicationBinding
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class FrameCallPointAdapterForProductToOpen(private val callback: Callback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var imageWorker: ImageWorker? = null

    var items: ArrayList<FrameCallPoint> = ArrayList()
        set(data) {
            field = data
            notifyDataSetChanged()
        }

    /**
     * Empties the list object that was last assigned to items, so a caller that still holds that
     * same ArrayList sees it emptied too.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemNewProductApplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PartnerLinkHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder only creates PartnerLinkHolder. The click
        // listener is set again on every bind so that a recycled row reports its current item.
        with((holder as PartnerLinkHolder).binding) {
            root.setOnClickListener {
                callback.selectItem(item)
            }
            textApplication.text = item.callPointName
            imageWorker = ImageWorker.loadCallPointIcon(imageWorker, item.iconCallPointName, iconApplication)
        }
    }

    class PartnerLinkHolder(val binding: ItemNewProductApplicationBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface Callback {

        fun selectItem(item: FrameCallPoint)
    }
}
