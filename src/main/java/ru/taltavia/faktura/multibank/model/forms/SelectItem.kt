package ru.taltavia.faktura.multibank.model.forms

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/**
 * One choice of a combobox: the id sent to the server and the name shown, either as text or as a
 * string resource.
 */
@Parcelize
open class SelectItem(override val id: String?, override var name: String?, @StringRes val nameRes: Int) : ComboboxAdapter.IItem {

    override val address: String?
        get() = null

    constructor(id: String?, name: String?) : this(id, name, 0)

    constructor(id: String?, @StringRes nameRes: Int) : this(id, null, nameRes)

    constructor(@StringRes nameRes: Int) : this(null, null, nameRes)

    fun getName(context: Context): String? =
        name ?: if (nameRes != 0) context.getString(nameRes) else null

    companion object {
        @JvmStatic
        fun fromOnlyId(id: String?) = SelectItem(id, null)

        @JvmStatic
        fun fromOnlyNameNullable(name: String?) = name?.let { SelectItem(null, it) }

        /** A dictionary row {id, name}; null for a missing object. */
        @JvmStatic
        fun parseForSpinnerRowValue(input: JSONObject?) = input?.let {
            SelectItem(JsonParser.getNullableString(it, "id"), JsonParser.getNullableString(it, "name"))
        }

        /** A loan form variant {code, value}. */
        @JvmStatic
        fun parseForLoanValue(input: JSONObject?) = input?.let {
            SelectItem(JsonParser.getNullableString(it, "code"), JsonParser.getNullableString(it, "value"))
        }
    }
}
