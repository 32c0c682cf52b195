package ru.taltavia.faktura.multibank.model

import androidx.fragment.app.Fragment

/** An entry that can be paid from a list (search result, template, found service). Its own name field is
 * left out of JSON: the subclasses read the name into theirs. */
open class PaymentItem(@field:Transient open val name: String?) {
    /** The form that pays this item; null when the item opens no form. */
    open val formFragment: Fragment?
        get() = null
}
