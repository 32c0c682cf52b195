package ru.taltavia.faktura.multibank.model

import android.content.Context
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.ui.fragment.get_services_by_address_fragment.GetServicesByAddressFragment

/**
 * The payment categories of the service catalogue (billing category ids 1..10) and the search of
 * services by address.
 */
enum class CategoryType(val categoryId: Int?) {
    BILLING_ITEM1(1),
    BILLING_ITEM2(2),
    BILLING_ITEM3(3),
    BILLING_ITEM4(4),
    BILLING_ITEM5(5),
    BILLING_ITEM6(6),
    BILLING_ITEM7(7),
    BILLING_ITEM8(8),
    BILLING_ITEM9(9),
    BILLING_ITEM10(10),
    SERVICES_ON_ADDRESS(null);

    companion object {
        /**
         * The categories the catalogue holds services in, in the catalogue's order, then the search
         * by address; null when the catalogue is not loaded.
         */
        @JvmStatic
        fun getAvailablePayment(categories: List<Int>?): List<CategoryType>? {
            if (categories == null) return null
            val result = categories.mapNotNull { id -> values().firstOrNull { it.categoryId == id } }
                .distinct().toMutableList()
            result.add(SERVICES_ON_ADDRESS)
            return result
        }

        /**
         * The screen that pays in a category: the search by address has its own; the billing
         * categories have no screen of their own in the app, so null.
         */
        @JvmStatic
        fun getPayFragmentByCategory(context: Context?, category: CategoryType, analyticsName: String?): Fragment? =
            when (category) {
                SERVICES_ON_ADDRESS -> GetServicesByAddressFragment()
                else -> null
            }
    }
}
