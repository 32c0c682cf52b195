package ru.taltavia.faktura.multibank.model

import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.util.BaseApplication
import android.os.Parcelable

/**
 * A loan the bank offers (json/getCreditProducts): amount limits and terms, or a pre-approved
 * offer (pprId with its amount and period); what the application asks for (insurance, contact
 * phone, income) and the credit-bureau agreements to accept.
 */
@Parcelize
class CreditProduct(
    override val id: String? = null,
    override val name: String? = null,
    val description: String? = null,
    val currency: Currency? = null,
    val minAmount: Double? = null,
    val maxAmount: Double? = null,
    val periods: ArrayList<Period>? = null,
    val pprId: Long? = null,
    val pprAmount: Double? = null,
    val pprPeriod: String? = null,
    val isOfferInsurance: Boolean = false,
    val insuranceText: String? = null,
    val isShowContactPhone: Boolean = false,
    val contactPhoneDescription: String? = null,
    val isShowTotalIncome: Boolean = false,
    val totalIncomeDescription: String? = null,
    val isWithoutForm: Boolean = false,
    val actionName: String? = null,
    val creditAgreementsBki: ArrayList<CreditAgreementBki>? = null,
) : ComboboxAdapter.IItem {

    override val address: String?
        get() = null

    enum class CreditProductPeriodType(val pluralsRes: Int) {
        DAY(R.plurals.credit_period_days),
        MONTH(R.plurals.credit_period_months),
        YEAR(R.plurals.credit_period_years),
    }

    /** A loan term: so many days, months or years. */
    @Parcelize
    class Period(val value: Double, val type: CreditProductPeriodType?) : ComboboxAdapter.IItem {
        override val id: String?
            get() = "${value.toInt()}${type?.name ?: ""}"

        override val name: String?
            get() {
                val count = value.toInt()
                val context = BaseApplication.getAppContext() ?: return count.toString()
                return context.resources.getQuantityString((type ?: CreditProductPeriodType.MONTH).pluralsRes, count, count)
            }

        override val address: String?
            get() = null
    }
}
