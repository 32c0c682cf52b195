package ru.taltavia.faktura.multibank.datamanager

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PfmCategory
import ru.taltavia.faktura.multibank.util.BaseApplication

/** The finance-manager categories known to the app, and the "all categories" choice. */
object PfmCategoriesHelper {

    /** Matches every category: a filter set to it filters by none. */
    @JvmField
    val ALL_CATEGORY = PfmCategory(null, BaseApplication.getAppContext()?.getString(R.string.pfm_all_categories))

    private var categories: List<PfmCategory> = emptyList()

    /** Keeps the categories the server answered. */
    @JvmStatic
    fun setCategories(list: List<PfmCategory>?) {
        categories = list.orEmpty()
    }

    @JvmStatic
    fun getCategories(): List<PfmCategory> = categories

    /** The category with this code; ALL_CATEGORY for a null code; null when unknown. */
    @JvmStatic
    fun getCategory(code: String?): PfmCategory? =
        if (code == null) ALL_CATEGORY else categories.firstOrNull { it.code == code }
}
