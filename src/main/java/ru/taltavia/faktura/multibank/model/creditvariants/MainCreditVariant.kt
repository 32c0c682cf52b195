package ru.taltavia.faktura.multibank.model.creditvariants

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.model.CreditProduct

/** The loan variant the client chose as the main one (json/receivingCreditOffer): sum, term, texts. */
@Parcelize
class MainCreditVariant(
    val id: String? = null,
    val amount: Double = 0.0,
    val period: CreditProduct.Period? = null,
    val rate: Double? = null,
    val monthlyPayment: Double? = null,
    private val description: String? = null,
    private val insuranceText: String? = null,
) : Parcelable {
    fun getDescription(): String = description.orEmpty()

    fun getInsuranceText(): String? = insuranceText
}
