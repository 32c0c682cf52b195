package ru.taltavia.faktura.multibank.ui.activity

import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel.Companion.CHAT
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel.Companion.MAIN_PAGE
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel.Companion.MORE
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel.Companion.OPERATIONS
import ru.taltavia.faktura.multibank.ui.activity.MainActivityViewModel.Companion.PAYMENTS_WITH_TEMPLATE

/** The bottom tab of a screen tag; -1 for a screen that is no tab's root. */
fun navigationBarSelectedItemFunction(currentScreenTag: String): Int = when (currentScreenTag) {
    "MainPageFragment" -> MAIN_PAGE
    "OperationsFragment" -> OPERATIONS
    "PaymentsWithTemplatesFragment" -> PAYMENTS_WITH_TEMPLATE
    "ChatFragment" -> CHAT
    "MoreFragment" -> MORE
    else -> -1
}

/** The auth-bar item of a screen tag: 0 for the entry screens, else -1. */
fun authMenuSelectedItemFunction(currentScreenTag: String): Int =
    if (currentScreenTag in AUTH_SCREENS) 0 else -1

private val AUTH_SCREENS = listOf("GreetingsFragment", "EnterModeFragment", "PinCodeFragment", "LoginFragment")

/** The divider above the bottom bars shows while either bar does. */
fun bottomMenuDividerVisibilityFunction(navigationBarVisible: Boolean, authBarVisible: Boolean): Boolean =
    navigationBarVisible || authBarVisible
