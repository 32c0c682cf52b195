/*
 * Lists the applications the showcase can open, each pairing a drawable with a string resource;
 * declaration order fixes the ordinal and values() order.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/** The applications the showcase offers, with their icon and title. */
enum class ProductToOpen(@DrawableRes val image: Int, @StringRes private val titleId: Int) {
    OPEN_LOAN(R.drawable.ic_showcase_loan, R.string.showcase_open_loan),
    LOAN_REFINANCE(R.drawable.ic_showcase_refinance, R.string.showcase_loan_refinance),
    OPEN_IPOTEKA(R.drawable.ic_showcase_ipoteka, R.string.showcase_open_ipoteka),
    OPEN_ACCOUNT(R.drawable.ic_showcase_account, R.string.showcase_open_account),
    OPEN_DEPOSIT(R.drawable.ic_showcase_deposit, R.string.showcase_open_deposit),
    OPEN_BROKER_ACCOUNT(R.drawable.ic_showcase_broker, R.string.showcase_open_broker_account),
    TAX_DEDUCTION(R.drawable.ic_showcase_tax, R.string.showcase_tax_deduction);

    /**
     * Computed on every read through getStringFromRemote with the entry's resource id; the enum
     * caches nothing.
     */
    val title: String
        get() = getStringFromRemote(titleId)
}
