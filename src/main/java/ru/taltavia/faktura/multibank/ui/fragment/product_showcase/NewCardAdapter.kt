/*
 * Shows up to six card products in a list and starts in a placeholder mode that draws six
 * shimmering stubs until data is first assigned. From then on the adapter stays out of stub mode
 * for good, binds real cards and gives the last visible card an end constraint and margin. Each
 * holder restores its layout defaults when it is rebound, so a recycled view does not keep that
 * last-card styling.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.ItemNewProductCardBinding
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.util.image.ImageWorker

class NewCardAdapter(private val clickListener: (CardProduct) -> Unit) :
    RecyclerView.Adapter<NewCardAdapter.ViewHolder>() {

    companion object {
        private const val MAX_NUMBER_CARD = 6
    }

    /**
     * Starts true so the list is filled with placeholders before any data arrives. Only the data
     * setter clears it.
     */
    private var isStub: Boolean = true

    var data: ArrayList<CardProduct> = ArrayList()
        set(value) {
            isStub = false
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isStub) {
            holder.bindStub()
        } else {
            val item = data[position]
            holder.bindViewData(item)

            // itemCount is already capped, so with ten products the last card shown is at position
            // 5, not 9.
            if (position == itemCount - 1) {
                holder.setLastPadding()
            }
        }
        // Runs after either branch so that the stub views and the real views swap visibility in
        // step with isStub.
        holder.setVisibilityView(isStub)
    }

    override fun getItemCount(): Int {
        // Stub mode always reports six rows. Otherwise the count is capped at six: 3 products give
        // 3 rows, 10 give 6 and an empty list gives 0.
        return if (isStub || data.size >= MAX_NUMBER_CARD) MAX_NUMBER_CARD else data.size
    }

    inner class ViewHolder(private val binding: ItemNewProductCardBinding, private val clickListener: (CardProduct) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        private var imageWorker: ImageWorker? = null

        /**
         * Captured from the freshly inflated layout before setLastPadding can change it, so that
         * bindViewData can undo the last-card styling on a reused holder.
         */
        private val defaultEndToEnd = (binding.cardNewProduct.layoutParams as ConstraintLayout.LayoutParams).endToEnd
        private val defaultMarginEnd = (binding.cardNewProduct.layoutParams as ConstraintLayout.LayoutParams).marginEnd

        fun bindViewData(cardProduct: CardProduct) {
            with(binding) {
                shimmerCard.stopShimmerAnimation()

                val cardLayoutParams = cardNewProduct.layoutParams as ConstraintLayout.LayoutParams
                cardLayoutParams.endToEnd = defaultEndToEnd
                cardLayoutParams.marginEnd = defaultMarginEnd

                imageWorker = ImageWorker.loadCardDesign(imageWorker, cardProduct.logo, image)

                productName.text = cardProduct.name
                bankName.setVisibility(false)
                cardProduct.bankName?.let {
                    bankName.text = it
                    bankName.setVisibility(true)
                }

                cardNewProduct.setOnClickListener {
                    clickListener.invoke(cardProduct)
                }
            }
        }

        fun setLastPadding() {
            val layoutParams = binding.cardNewProduct.layoutParams
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            // 0 is ConstraintLayout's parent id, so this pins the card's end to the parent. The
            // padding_medium margin is then added.
            constraintLayoutParams.endToEnd = 0
            constraintLayoutParams.marginEnd = itemView.context.resources.getDimension(R.dimen.padding_medium).toInt()
        }

        fun bindStub() {
            binding.shimmerCard.startShimmerAnimation()
        }

        fun setVisibilityView(isStub: Boolean) {
            binding.shimmerCard.setVisibility(isStub)
            binding.productName.setVisibility(!isStub, goneMode = false)
            binding.cardNewProduct.setVisibility(!isStub)
        }
    }
}
