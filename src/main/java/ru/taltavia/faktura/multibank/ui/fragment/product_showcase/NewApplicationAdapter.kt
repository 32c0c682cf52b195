/*
 * Renders a fixed list of ProductToOpen entries as rows of an image resource and a title, and
 * passes a tapped entry to ApplicationListener.clickItem. The list is given once at construction
 * and the adapter calls no notify method, so showing different data takes a new adapter.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemNewProductApplicationBinding

class NewApplicationAdapter(
    private val dataList: List<ProductToOpen>,
    val listener: ApplicationListener
) :
    RecyclerView.Adapter<NewApplicationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemNewProductApplicationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataList[position]
        holder.bindView(data)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ViewHolder(private val binding: ItemNewProductApplicationBinding, val listener: ApplicationListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(data: ProductToOpen) {
            with(binding) {
                iconApplication.setImageResource((data.image))
                textApplication.text = data.title

                // Clicks are taken on constrainItem, not the root view. The listener is replaced
                // on each bind so that recycled holders report the current entry.
                constrainItem.setOnClickListener {
                    listener.clickItem(data)
                }
            }
        }
    }
}
