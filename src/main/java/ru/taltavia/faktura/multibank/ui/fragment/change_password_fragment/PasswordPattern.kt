package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

/** A rule of a password policy; ValidatorDifferential checks a password against each. */
interface PasswordPattern {
    fun getPattern(): String
}
