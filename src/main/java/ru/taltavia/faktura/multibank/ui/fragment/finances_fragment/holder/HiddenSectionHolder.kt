/*
 * Row for a section of hidden products: the click listener is set once in init, and setMode tags
 * the row with its TypeMode and shows that mode's hiddenTitle.
 */
package ru.taltavia.faktura.multibank.ui.fragment.finances_fragment.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FinanceHiddenSectionBinding
import ru.taltavia.faktura.multibank.model.ProductsInfo

class HiddenSectionHolder(private val binding: FinanceHiddenSectionBinding, listener: View.OnClickListener?) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener(listener)
    }

    fun setMode(typeMode: ProductsInfo.TypeMode) {
        // The tag is overwritten on each call, so a recycled row carries the mode it currently
        // shows.
        itemView.setTag(R.id.tag_req_key, typeMode)
        binding.name.text = typeMode.hiddenTitle
    }
}
