package ru.taltavia.faktura.multibank.model

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.CurrencyTransferFragment
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferByPhoneFragment
import ru.taltavia.faktura.multibank.ui.fragment.TransferInnerFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_fragment.FpsFragment
import ru.taltavia.faktura.multibank.ui.fragment.fps_organization_fragment.FpsTransferOrganizationFragment

/**
 * A saved payment template (server list json/templates): what it pays, its last sums, its group
 * and its settings. Paying it opens the form of its order type, filled from the template.
 */
@Parcelize
class Template(
    override var name: String? = null,
    var id: Long? = null,
    var customerId: Long? = null,
    var orderId: Long? = null,
    var groupId: Long? = null,
    var serviceId: String? = null,
    var orderFormType: Order.Type? = null,
    var templateTypeSample: TemplateTypeSample? = null,
    var currency: Currency? = null,
    var sum: Double? = null,
    var orderSum: Double? = null,
    var debtSum: Double? = null,
    var accNameAndOwner: String? = null,
    var colorHex: String? = null,
    var settings: TemplateSettings? = null,
) : PaymentItem(name), Parcelable {

    /** Marked in the group-payment list. */
    @IgnoredOnParcel
    var isSelect: Boolean = false

    /** The icon of the template's kind. */
    val iconId: Int
        get() = when (templateTypeSample) {
            TemplateTypeSample.PHONE_TRANSFER -> R.drawable.ic_template_phone
            TemplateTypeSample.C2C_EXT -> R.drawable.ic_template_card
            else -> R.drawable.ic_template_default
        }

    /** The template's colour (#RRGGBB from the server), grey when it has none or a bad one. */
    val color: Int
        get() = try {
            Color.parseColor(colorHex?.takeIf { it.isNotEmpty() } ?: DEFAULT_COLOR)
        } catch (e: IllegalArgumentException) {
            Color.parseColor(DEFAULT_COLOR)
        }

    /** The payment form of the template's order type, opened with the template's id. */
    override val formFragment: Fragment?
        get() {
            val fragment: Fragment = when (orderFormType) {
                Order.Type.TRANSFER_CUR -> CurrencyTransferFragment()
                Order.Type.BILLING -> ServicePaymentFragment()
                Order.Type.TRANSFER_INNER -> TransferInnerFragment()
                Order.Type.TRANSFER_PHONE -> TransferByPhoneFragment()
                Order.Type.TRANSFER_OTHER_OTHER_BANK_PHONE -> FpsFragment.newInstance(false)
                Order.Type.TRANSFER_OWN_OTHER_BANK_PHONE -> FpsFragment.newInstance(true)
                Order.Type.TRANSFER_OTHER_BANK -> FpsTransferOrganizationFragment()
                else -> return null
            }
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putString(PaymentFragment.TEMPLATE_ID, id?.toString())
                putParcelable(PaymentFragment.TEMPLATE, this@Template)
            }
            return fragment
        }

    override fun equals(other: Any?): Boolean = other is Template && other.id == id
    override fun hashCode(): Int = id?.hashCode() ?: 0

    companion object {
        private const val DEFAULT_COLOR = "#9397A1"
    }
}
