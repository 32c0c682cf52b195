package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.model.forms.SelectItem

/** The callback request form (json/callBackForm): subjects, free times of the chosen date, phone. */
@Parcelize
class CallBackForm(
    val themes: ArrayList<CallbackTheme>? = null,
    val times: ArrayList<SelectItem>? = null,
    val phone: String? = null,
) : Parcelable {
    /** The form can be used when it names the phone the bank will call. */
    val isValid: Boolean
        get() = !phone.isNullOrEmpty()
}
