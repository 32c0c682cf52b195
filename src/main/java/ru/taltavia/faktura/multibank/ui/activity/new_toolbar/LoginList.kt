/*
 * Fragment class names of the login, registration and entry mode screens.
 */
package ru.taltavia.faktura.multibank.ui.activity.new_toolbar

val LOGIN_LIST =
    listOf(
        "LoginFragment",
        "RegistrationFormFragment",
        "EnterModeFragment",
    )
