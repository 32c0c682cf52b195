/*
 * Holds loan-offer settings that Gson fills from JSON and checks whether they describe a usable
 * amount picker. getSafeSettings works on a copy: it rounds the amount fields to whole thousands,
 * makes all numeric limits non-negative, and then returns the copy only if validate accepts it,
 * otherwise null.
 */
package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import com.google.gson.annotations.SerializedName
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

data class StranaExpressSettings(
    @SerializedName("url") var url: String? = null,
    @SerializedName("backUrl") var backUrl: String? = null,
    @SerializedName("agreementText") var agreementText: String? = null,
    @SerializedName("amountFrom") var amountFrom: Int? = null,
    @SerializedName("amountTo") var amountTo: Int? = null,
    @SerializedName("step") var step: Int? = null,
    @SerializedName("defaultAmount") var defaultAmount: Int? = null,
    @SerializedName("gracePeriod") var gracePeriod: Int? = null,
    @SerializedName("loan_term") var loanTerm: Int? = null,
    @SerializedName("theme") var theme: String? = null,
    @SerializedName("source") var source: String? = null,
    @SerializedName("interestRate") var interestRate: Double,
    @SerializedName("orgName") var orgName: String? = null,
    @SerializedName("iconUrl") var iconUrl: String? = null,
    @SerializedName("iconBackgroundColor") var iconBackgroundColor: String? = null
) {

    /**
     * Requires url, backUrl, agreementText, amountFrom, amountTo, step, defaultAmount, gracePeriod
     * and loanTerm to be non-null. It also requires a nonzero step, amountFrom below amountTo, and
     * both the range width and defaultAmount to be multiples of step.
     */
    fun validate(): Boolean {
        // The nullable var properties are copied into local vals so Kotlin can smart-cast them to
        // Int after the null checks.
        val amountFrom = this.amountFrom
        val amountTo = this.amountTo
        val step = this.step
        val defaultAmount = this.defaultAmount

        // The step == 0 test comes before the modulo, which would otherwise throw. For example, a
        // range of 1000 to 30000 with step 1000 gives 29000 % 1000 = 0, so it passes.
        return if (url == null || backUrl == null || agreementText == null || amountFrom == null || amountTo == null || step == null || step == 0 || gracePeriod == null || loanTerm == null || defaultAmount == null || amountFrom >= amountTo || (amountTo - amountFrom) % step != 0) {
            false
        } else {
            defaultAmount % step == 0
        }
    }

    fun getSafeSettings(): StranaExpressSettings? {
        // Rounding happens before absoluteValue: -1499 becomes -1000 and then 1000, and 2500
        // becomes 3000. A step of 400 rounds to 0, so validate then rejects the copy.
        val safeSettings = copy(
            amountFrom = amountFrom.roundToThousand()?.absoluteValue,
            amountTo = amountTo.roundToThousand()?.absoluteValue,
            step = step.roundToThousand()?.absoluteValue,
            defaultAmount = defaultAmount.roundToThousand()?.absoluteValue,
            gracePeriod = gracePeriod?.absoluteValue,
            loanTerm = loanTerm?.absoluteValue
        )
        return if (safeSettings.validate()) {
            safeSettings
        } else {
            null
        }
    }

    /**
     * The division uses a Double so roundToInt can round to the nearest thousand instead of
     * truncating. A value of 1499 gives 1.499, then 1, then 1000.
     */
    private fun Int?.roundToThousand() = this?.let { (it / 1000.0).roundToInt() * 1000 }
}
