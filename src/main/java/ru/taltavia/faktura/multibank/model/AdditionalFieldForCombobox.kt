package ru.taltavia.faktura.multibank.model

import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/** A choice added by the app to a combobox of server items (e.g. "add funds later"). */
@Parcelize
class AdditionalFieldForCombobox(
    override val id: String?,
    override val name: String?,
    override val address: String? = null,
) : ComboboxAdapter.IItem
