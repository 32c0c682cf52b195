package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The form to open an account (json/accountOpenForm): currencies, offices, terms, documents. */
@Parcelize
class AccountOpenForm(
    val productId: Long = 0,
    val name: String? = null,
    val description: String? = null,
    val url: String? = null,
    val agreement: String? = null,
    val currencies: ArrayList<Currency>? = null,
    val offices: ArrayList<FilialOffice>? = null,
    val fileNames: ArrayList<String>? = null,
    val terms: ArrayList<AccountProductTerm>? = null,
) : Parcelable {

    /** The form can be opened when it offers at least one currency. */
    fun canOpen(): Boolean = !currencies.isNullOrEmpty()

    /** True when some term asks for a source account to top the new account up from. */
    fun containsAccountsFields(): Boolean = terms?.any { !it.accountsForOpen.isNullOrEmpty() } == true

    /** The terms in the given currency, or null when there are none. */
    fun getTerm(currency: Currency?): AccountProductTerm? =
        currency?.let { c -> terms?.firstOrNull { it.currency?.code == c.code } }
}
