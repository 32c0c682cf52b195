package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel

class ProductActionsFragment : ProductPage() {

	/**
	 * The actions page shows the view model's actions list.
	 */
	override fun getList(): LiveData<ArrayList<SimpleImgAndTextRecourseModel>> = mViewModel.getActionsList()
}
