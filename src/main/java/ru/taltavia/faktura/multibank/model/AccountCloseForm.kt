package ru.taltavia.faktura.multibank.model

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.SelectItem

/** The form to close an account (json/accountCloseForm): where the remaining money may go. */
@Parcelize
class AccountCloseForm(
    val accountId: Long? = null,
    val transferDirections: ArrayList<TransferDirection> = ArrayList(),
) : Parcelable {

    /** The form is usable when it offers at least one direction for the money. */
    val isValid: Boolean
        get() = transferDirections.isNotEmpty()

    /** One way the remaining money may go, with the own accounts it may go to. */
    @Parcelize
    class TransferDirection(
        val direction: Direction = Direction.OWN,
        val name: String? = null,
        val accounts: ArrayList<SelectItem>? = null,
    ) : Parcelable {
        fun getName(context: Context?): String? = name ?: context?.getString(direction.nameRes)
    }

    enum class Direction(val nameRes: Int) {
        OWN(R.string.close_account_direction_own),
        OTHER(R.string.close_account_direction_other);

        companion object {
            @JvmStatic
            fun getDirection(name: String?): Direction? = values().firstOrNull { it.name == name }
        }
    }
}
