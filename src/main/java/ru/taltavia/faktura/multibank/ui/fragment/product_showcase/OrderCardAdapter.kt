/*
 * Renders a fixed list of card products, each with its design image, name, HTML description and
 * optional bank name. It passes the product to the click callback when the row or its description
 * is tapped. Each holder keeps its own ImageWorker, which is passed through both image loads on
 * every bind.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.databinding.ItemOrderCardBinding
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.image.ImageWorker
import ru.taltavia.faktura.multibank.util.setVisibility

class OrderCardAdapter(private val productList: ArrayList<CardProduct>, private val clickListener: (CardProduct) -> Unit) :
    RecyclerView.Adapter<OrderCardAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, clickListener)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = productList[position]
        holder.bindView(item)
    }

    inner class ViewHolder(
        val binding: ItemOrderCardBinding,
        private val clickListener: (CardProduct) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var imageWorker: ImageWorker? = null

        fun bindView(cardProduct: CardProduct) {
            with(binding) {
                imageWorker = ImageWorker.loadCardDesign(imageWorker, cardProduct.logo, image)
                // Loads the same logo a second time, into the blur view, passing along the worker
                // returned by the first load.
                imageWorker = ImageWorker.loadCardDesign(imageWorker, cardProduct.logo, blur)

                textProductName.text = cardProduct.name
                // Set so that links inside the HTML description respond to taps. The separate
                // click listener below also forwards a tap on the text to the callback.
                textProductDetail.movementMethod = LinkMovementMethod.getInstance()
                textProductDetail.text = UiUtils.getHtmlFromString(cardProduct.description)
                textProductDetail.setOnClickListener {
                    clickListener.invoke(cardProduct)
                }

                // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
                // bank name.
                if (!TextUtils.isEmpty(cardProduct.bankName)) {
                    bankName.setVisibility(true)
                    bankName.text = cardProduct.bankName
                } else {
                    bankName.setVisibility(false)
                }

                itemView.setOnClickListener {
                    clickListener.invoke(cardProduct)
                }
            }
        }
    }
}
