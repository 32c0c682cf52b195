/*
 * Shows a vertical list of product actions taken from a LiveData that each subclass supplies
 * through getList, and forwards taps on rows to a callback set from outside. The list and any
 * later changes go into a ProductActionsAdapter, and its click lambda calls onClick, which calls
 * the stored listener. setListener has to be called before the user can tap a row. The binding is
 * kept after the first inflation and reused when the view is created again.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.databinding.ProductActionsFragmentBinding
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.ui.adapter.ProductActionsAdapter

@AndroidEntryPoint
abstract class ProductPage : Hilt_ProductPage() {

    val mViewModel: ProductDetailViewModel by viewModels()

    private var binding: ProductActionsFragmentBinding? = null
    /**
     * lateinit: if a row is clicked before setListener runs, onClick throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: (Int, SimpleImgAndTextRecourseModel) -> Unit

    fun setListener(listener: (Int, SimpleImgAndTextRecourseModel) -> Unit) {
        this.listener = listener
    }

    abstract fun getList(): LiveData<ArrayList<SimpleImgAndTextRecourseModel>>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        if (binding == null) binding = ProductActionsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recycler.layoutManager = LinearLayoutManager(context)
        val data = getList()
        // Starts with the current list, or an empty one while the LiveData has no value yet, so
        // the recycler has an adapter straight away.
        val adapter = ProductActionsAdapter(data.value ?: arrayListOf()) { id, model -> onClick(id, model) }
        // Push every list change into the adapter
        data.observe(viewLifecycleOwner) { adapter.updateData(it) }
        binding!!.recycler.adapter = adapter
    }

    private fun onClick(idListener: Int, model: SimpleImgAndTextRecourseModel) {
        listener.invoke(idListener, model)
    }
}
