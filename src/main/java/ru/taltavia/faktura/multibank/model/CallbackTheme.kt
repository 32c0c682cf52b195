package ru.taltavia.faktura.multibank.model

import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/** A subject of a callback request, with the comment shown when it is chosen. */
@Parcelize
class CallbackTheme(
    override val id: String? = null,
    override val name: String? = null,
    val comment: String? = null,
) : ComboboxAdapter.IItem {
    override val address: String?
        get() = null
}
