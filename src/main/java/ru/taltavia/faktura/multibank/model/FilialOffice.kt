package ru.taltavia.faktura.multibank.model

import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/** An office (branch) of the bank that a client may pick in a form. */
@Parcelize
class FilialOffice(
    override val id: String? = null,
    override val name: String? = null,
    override val address: String? = null,
    val cityId: String? = null,
    val phone: String? = null,
) : ComboboxAdapter.IItem
