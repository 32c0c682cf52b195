package ru.taltavia.faktura.multibank.storage

/** Screens of the not-logged-in part of the app that show the bottom auth menu. */
val FRAGMENTS_WHERE_NEED_SHOW_AUTH_MENU = listOf(
    "GreetingsFragment",
    "EnterModeFragment",
    "PinCodeFragment",
    "AddressesMapFragment"
)

/** The auth menu is for a client who has not logged in, on the entry screens. */
fun showAuthMenu(currentScreenTag: String, logged: Boolean): Boolean =
    !logged && currentScreenTag in FRAGMENTS_WHERE_NEED_SHOW_AUTH_MENU
