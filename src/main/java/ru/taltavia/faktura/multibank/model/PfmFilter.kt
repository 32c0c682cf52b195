package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.util.BaseApplication

/**
 * The filter of the operations history: product, period (server dates and its shown name), sum
 * range, operation type and category. Extended parameters (sums, type, category) are offered only
 * when isExtendParameters.
 */
@Parcelize
data class PfmFilter @JvmOverloads constructor(
    var isExtendParameters: Boolean = false,
    var isCanChangeProduct: Boolean = true,
    var productId: String? = null,
    var from: String? = null,
    var to: String? = null,
    var name: String? = null,
    var sumBegin: Double? = null,
    var sumEnd: Double? = null,
    var type: String? = null,
    var pfmCategoryCode: String? = null,
) : Parcelable {

    fun setPeriod(from: String?, to: String?, name: String?) {
        this.from = from
        this.to = to
        this.name = name
    }

    fun setSumRange(sumBegin: Double?, sumEnd: Double?) {
        this.sumBegin = sumBegin
        this.sumEnd = sumEnd
    }

    /** Sets the product; canChange tells whether the client may pick another one later. */
    fun setProductId(productId: String?, canChange: Boolean) {
        this.productId = productId
        this.isCanChangeProduct = canChange
    }

    fun setPfmCategory(pfmCategory: PfmCategory?) {
        pfmCategoryCode = pfmCategory?.code
    }

    /** True when anything narrows the operations: the product (if it may change), period, sums, type or category. */
    fun hasFilter(): Boolean =
        (isCanChangeProduct && productId != null) || from != null || to != null ||
                sumBegin != null || sumEnd != null ||
                (type != null && type != OperationType.ALL.name) || pfmCategoryCode != null

    fun clone(): PfmFilter = copy()

    /** A choice of the operation type lists. */
    @Parcelize
    class TypeItem(override val id: String?, override val name: String?) : ComboboxAdapter.IItem {
        override val address: String?
            get() = null
    }

    /** Operation types and, under EXPENSES, the kinds of expenses; the name is the server's value. */
    enum class OperationType(@StringRes val nameRes: Int, val isExpensesType: Boolean = false) {
        ALL(R.string.pfm_operation_type_all),
        INCOME(R.string.pfm_operation_type_income),
        EXPENSES(R.string.pfm_operation_type_expenses),
        EXPENSES_PAYMENTS(R.string.pfm_operation_type_expenses_payments, true),
        EXPENSES_TRANSFERS(R.string.pfm_operation_type_expenses_transfers, true),
        EXPENSES_CASH(R.string.pfm_operation_type_expenses_cash, true);

        fun toItem(): ComboboxAdapter.IItem =
            TypeItem(name, BaseApplication.getAppContext()?.getString(nameRes))

        companion object {
            @JvmStatic
            fun getOperationTypes(): List<ComboboxAdapter.IItem> =
                listOf(ALL, INCOME, EXPENSES).map { it.toItem() }

            /** The kinds of expenses, the first one meaning all of them. */
            @JvmStatic
            fun getExpensesTypes(): List<ComboboxAdapter.IItem> =
                listOf(EXPENSES, EXPENSES_PAYMENTS, EXPENSES_TRANSFERS, EXPENSES_CASH).map { it.toItem() }

            /** The top-level type of a filter type: a kind of expenses maps to EXPENSES. */
            @JvmStatic
            fun mapTypeToOperationType(type: String?): OperationType? {
                val operationType = values().firstOrNull { it.name == type } ?: return null
                return if (operationType.isExpensesType) EXPENSES else operationType
            }

            /** The item of the given type, ALL for none. */
            @JvmStatic
            fun getDefaultOperationTypeItem(type: OperationType?): ComboboxAdapter.IItem = (type ?: ALL).toItem()
        }
    }
}
