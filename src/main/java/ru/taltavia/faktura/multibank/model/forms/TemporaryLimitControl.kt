/*
 * Shows a card's temporary-limit summary in a form control inflated from item_temporary_limit.
 * findViews binds the title, description and message views, and setTemporaryLimits then fills them
 * from the temporary limits and their category. It splits each list into a limit with a currency
 * and one without. It adds each temporary set value to the category's available amount. It then
 * picks one of four text pairs by which of the two temporary values is set. The read-only state is
 * kept in a flag and copied onto selectedLimit when that field is present.
 */
package ru.taltavia.faktura.multibank.model.forms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CardSecurity
import ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment.TemporaryLimitFragment
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.isNullOrZero
import ru.taltavia.faktura.multibank.util.setVisibility

class TemporaryLimitControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ValidateControl(context, attrs, defStyleAttr) {

    private var temporaryLimitTitle: TextView? = null
    private var temporaryLimitDescription: TextView? = null
    private var temporaryLimitMessage: TextView? = null
    /**
     * Starts as true; setReadOnly changes it and isReadOnly reports it.
     */
    private var readOnly = true
    private var selectedLimit: AppCompatEditText? = null
    private var setLimit: Double? = null

    override fun getLayout() = R.layout.item_temporary_limit

    override fun findViews() {
        // Each non-null cast throws if the layout has no view with that id.
        temporaryLimitTitle = findViewById<View>(R.id.temporaryLimitTitle) as TextView
        temporaryLimitDescription = findViewById<View>(R.id.temporaryLimitDescription) as TextView
        temporaryLimitMessage = findViewById<View>(R.id.temporaryLimitMessage) as TextView
    }

    override fun setReadOnly(readOnly: Boolean) {
        // Safe call: when selectedLimit is null, only the flag below changes.
        selectedLimit?.isEnabled = !readOnly
        this.readOnly = readOnly
    }

    override fun isReadOnly(): Boolean {
        return readOnly
    }

    override fun setDefValue(defaultValue: String?) {
    }

    override fun validate(): Boolean {
        // Always returns true, whatever limits are shown.
        return true
    }

    override fun getValue(): String {
        return setLimit.toString()
    }

    fun setTemporaryLimits(
        temporaryLimits: List<CardSecurity.Limit>,
        category: CardSecurity.LimitCategory
    ) {
        with(TemporaryLimitFragment) {
            // all returns true for an empty list as well, so no limits, or only null or zero set
            // values, both lead to the off text with the title and message hidden.
            if (temporaryLimits.all { it.setLimitValue.isNullOrZero() }) {
                temporaryLimitTitle?.visibility = View.GONE
                temporaryLimitDescription?.text =
                    getStringFromRemote(R.string.temporary_limit_title_off)
                temporaryLimitMessage.setVisibility(false)
            } else {
                temporaryLimitMessage.setVisibility(true)
                temporaryLimitTitle?.setVisibility(true)
                temporaryLimitTitle?.text = getStringFromRemote(R.string.temporary_limit_title_on)
                var temporaryLimitTransaction: CardSecurity.Limit? = null
                var temporaryLimitMonth: CardSecurity.Limit? = null
                // A limit with no currency is taken as the month limit and any other as the
                // transaction limit; if several have the same kind, the last one in the list wins.
                temporaryLimits.forEach {
                    when {
                        it.currency == null -> {
                            temporaryLimitMonth = it
                        }
                        else -> {
                            temporaryLimitTransaction = it
                        }
                    }
                }

                // TIME-period limits are dropped before the same split, so the available amounts
                // come only from the category's other limits.
                val availableLimitItems =
                    category.limits.filterNot { it.period == CardSecurity.Period.TIME }
                var availableLimitTransaction: CardSecurity.Limit? = null
                var availableLimitMonth: CardSecurity.Limit? = null

                availableLimitItems.forEach {
                    when {
                        it.currency == null -> {
                            availableLimitMonth = it
                        }
                        else -> {
                            availableLimitTransaction = it
                        }
                    }
                }
                // The available amount only counts when a temporary limit of that kind is set
                val standardLimitNumber =
                    temporaryLimitTransaction?.let {
                        (it.setLimitValue ?: 0.0) + (availableLimitTransaction?.availableAmount ?: 0.0)
                    } ?: 0.0
                // Same sum for the limit without a currency; it is printed later through toInt,
                // which drops any fraction, so 2999.9 shows as 2999.
                val standardLimitAmount =
                    temporaryLimitMonth?.let {
                        (it.setLimitValue ?: 0.0) + (availableLimitMonth?.availableAmount ?: 0.0)
                    } ?: 0.0
                // Drops a zero fractional part: a set value of 5000.0 plus an available 1200.0
                // gives 6200.0, printed as 6200, while 150.5 stays 150.5.
                val standardLimit =
                    if ((standardLimitNumber % 1).equals(0.0)) standardLimitNumber.toInt().toString() else standardLimitNumber.toString()
                // Branches are tried in order, so when both values are set only the combined texts
                // appear; each !! below is reached only after that limit's setLimitValue was found
                // non-zero, which means the limit itself is non-null.
                when {
                    temporaryLimitTransaction?.setLimitValue.isNullOrZero().not() &&
                        temporaryLimitMonth?.setLimitValue.isNullOrZero().not() -> {
                        temporaryLimitMessage?.text = getStringFromRemote(
                            R.string.temporary_limit_amount_and_number_message,
                            standardLimit,
                            temporaryLimitTransaction!!.currency?.currencySymbol,
                            standardLimitAmount.toInt().toString()
                        )
                        // The description pairs the transaction sum with the month limit's own set
                        // value, without its available amount, and with a date built from the
                        // month limit's periodValue.
                        temporaryLimitDescription?.text =
                            getStringFromRemote(
                                R.string.temporary_limit_amount_and_number_description,
                                standardLimit,
                                temporaryLimitTransaction!!.currency?.currencySymbol,
                                temporaryLimitMonth?.setLimitValue?.toInt().toString(),
                                temporaryLimitMonth?.periodValue?.let {
                                    // periodValue is multiplied by 1000 because Date takes
                                    // milliseconds, so it is read as seconds; a value of 0 or null
                                    // prints the underscore string instead of a date.
                                    if (it != 0L) TimeUtils.formatServerDate(
                                        Date(
                                            it * 1000
                                        )
                                    ) else getStringFromRemote(R.string.underscore)
                                } ?: getStringFromRemote(R.string.underscore)
                            )
                    }
                    temporaryLimitTransaction?.setLimitValue.isNullOrZero().not() -> {
                        temporaryLimitMessage?.text = getStringFromRemote(
                            R.string.temporary_limit_amount_message,
                            standardLimit,
                            temporaryLimitTransaction!!.currency?.currencySymbol
                        )
                        // Here the date comes from the transaction limit's own periodValue.
                        temporaryLimitDescription?.text =
                            getStringFromRemote(
                                R.string.temporary_limit_amount_description,
                                standardLimit,
                                temporaryLimitTransaction!!.currency?.currencySymbol,
                                temporaryLimitTransaction?.periodValue?.let {
                                    if (it != 0L) TimeUtils.formatServerDate(
                                        Date(
                                            it * 1000
                                        )
                                    ) else getStringFromRemote(R.string.underscore)
                                } ?: getStringFromRemote(R.string.underscore)
                            )
                    }
                    // Only the limit without a currency is set, so no currency symbol is passed to
                    // either string.
                    temporaryLimitMonth?.setLimitValue.isNullOrZero().not() -> {
                        temporaryLimitMessage?.text = getStringFromRemote(
                            R.string.temporary_limit_number_message,
                            standardLimitAmount.toInt().toString()
                        )
                        temporaryLimitDescription?.text =
                            getStringFromRemote(
                                R.string.temporary_limit_number_description,
                                temporaryLimitMonth?.setLimitValue?.toInt().toString(),
                                temporaryLimitMonth?.periodValue?.let {
                                    if (it != 0L) TimeUtils.formatServerDate(
                                        Date(
                                            it * 1000
                                        )
                                    ) else getStringFromRemote(R.string.underscore)
                                } ?: getStringFromRemote(R.string.underscore)
                            )
                    }
                    else -> {
                        // Reached when neither chosen limit has a non-zero value, for example when
                        // the last limit of each kind is zero but an earlier one was not; both
                        // texts are emptied while the title and message stay visible.
                        temporaryLimitMessage?.text = ""
                        temporaryLimitDescription?.text = ""
                    }
                }
            }
        }
    }
}
