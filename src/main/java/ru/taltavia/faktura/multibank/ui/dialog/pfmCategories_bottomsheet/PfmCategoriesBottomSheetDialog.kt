/*
 * The categories and the title travel in the arguments. onCreateView shows the category names in a
 * plain list, and the click handler maps the tapped position back to the category object. The
 * listener is resolved on each tap, first the target fragment and then the parent fragment, so the
 * sheet works whether it is shown with a target or as a child fragment.
 */
package ru.taltavia.faktura.multibank.ui.dialog.pfmCategories_bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PfmCategory
import ru.taltavia.faktura.multibank.ui.dialog.BaseAnalyticBottomSheetDialogFragment

/**
 * A bottom sheet listing the expense categories; the one tapped goes to the target fragment's
 * [PfmCategoriesListener] (or the parent fragment's) and the sheet closes.
 */
class PfmCategoriesBottomSheetDialog : BaseAnalyticBottomSheetDialogFragment() {

    interface PfmCategoriesListener {
        fun onPfmCategoryChanged(pfmCategory: PfmCategory)
    }

    /**
     * Re-read from the arguments on each access; a missing list gives an empty sheet.
     */
    private val categories: List<PfmCategory>
        get() = arguments?.getParcelableArrayList<PfmCategory>(CATEGORIES_KEY).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_pfm_categories, container, false)
        view.findViewById<TextView>(R.id.pfmCategoriesTitle).text = arguments?.getString(TITLE_KEY)
        val list = view.findViewById<ListView>(R.id.pfmCategoriesList)
        // Read once, so the adapter's names and the clicked index refer to the same list: position
        // 2 is the third name and also the third category.
        val items = categories
        list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, items.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            sendAnalyticsDialogEvent("click")
            listener?.onPfmCategoryChanged(items[position])
            // Allows state loss because the tap can come after the host has saved its state.
            dismissAllowingStateLoss()
        }
        return view
    }

    /**
     * Null when neither fragment implements the interface; the sheet then only closes.
     */
    private val listener: PfmCategoriesListener?
        @Suppress("DEPRECATION")
        get() = (targetFragment ?: parentFragment) as? PfmCategoriesListener

    override fun getTitleAnalytics(): String = arguments?.getString(TITLE_KEY).orEmpty()

    companion object {
        private const val TITLE_KEY = "pfm_categories_title"
        private const val CATEGORIES_KEY = "pfm_categories"

        // The target may be null, in which case the parent fragment receives the choice.
        @JvmStatic
        fun newInstance(target: Fragment?, title: String?, categories: ArrayList<PfmCategory>): PfmCategoriesBottomSheetDialog =
            PfmCategoriesBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putParcelableArrayList(CATEGORIES_KEY, categories)
                }
                @Suppress("DEPRECATION")
                target?.let { setTargetFragment(it, 0) }
            }
    }
}
