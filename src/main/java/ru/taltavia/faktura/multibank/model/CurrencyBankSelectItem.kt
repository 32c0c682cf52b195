package ru.taltavia.faktura.multibank.model

import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/**
 * A foreign bank found by SWIFT/BIC or name for a currency transfer: its names, codes,
 * correspondent account and address. A fake result is the typed text offered back as is.
 */
@Parcelize
class CurrencyBankSelectItem(
    override val id: String? = null,
    val bankName: String? = null,
    val swift: String? = null,
    val bic: String? = null,
    val corAccount: String? = null,
    val country: SelectItem? = null,
    val city: String? = null,
    val street: String? = null,
    val isFakeResult: Boolean = false,
) : ComboboxAdapter.IItem {

    override val name: String?
        get() = bankName

    override val address: String?
        get() = listOfNotNull(country?.name, city, street).filter { it.isNotEmpty() }.joinToString(", ").ifEmpty { null }

    /** The bank's name as a choice of the bank-name field. */
    fun createBankName(): SelectItem = SelectItem(id, bankName)

    /** The SWIFT code when the bank has one, else its BIC, as a choice of the SWIFT/BIC field. */
    fun createBicOrSwift(): SelectItem = SelectItem(id, if (!swift.isNullOrEmpty()) swift else bic)
}
