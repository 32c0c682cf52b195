package ru.taltavia.faktura.multibank.ui.fragment

import ru.taltavia.faktura.model.User

/**
 * Base of the entry screens (login, PIN code, registration): what they learn about the user is
 * kept for the rest of the session.
 */
open class EntryFragment : DataDroidFragment() {

    companion object {
        /** The phone of the user who logged in; empty before login. */
        @JvmStatic
        fun getUserPhone(): String = User.USER_PHONE.orEmpty()
    }
}
