package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R

/** The rules of the lenient password policy (WEAK); a rule holds when its pattern is found. */
enum class NewPasswordPatternsWeak(private val pattern: String, @StringRes val description: Int) : PasswordPattern {
    MIN_LENGTH("^.{6,}$", R.string.password_rule_min_length_6),
    LETTER("[A-Za-zА-Яа-яЁё]", R.string.password_rule_letter),
    DIGIT("\\d", R.string.password_rule_digit);

    override fun getPattern(): String = pattern
}
