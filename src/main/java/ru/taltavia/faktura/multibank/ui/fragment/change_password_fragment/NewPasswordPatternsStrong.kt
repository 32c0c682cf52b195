package ru.taltavia.faktura.multibank.ui.fragment.change_password_fragment

import androidx.annotation.StringRes
import ru.taltavia.faktura.multibank.R

/**
 * The rules of the strict password policy (STRONG). A rule holds when its pattern is found in the
 * password; WITHOUT_DUPLICATE_SYMBOLS holds when its pattern (a symbol repeated three times in a
 * row) is not found.
 */
enum class NewPasswordPatternsStrong(private val pattern: String, @StringRes val description: Int) : PasswordPattern {
    MIN_LENGTH("^.{8,}$", R.string.password_rule_min_length_8),
    UPPER_CASE_LETTER("[A-ZА-ЯЁ]", R.string.password_rule_upper_case),
    LOWER_CASE_LETTER("[a-zа-яё]", R.string.password_rule_lower_case),
    DIGIT("\\d", R.string.password_rule_digit),
    SPECIAL_SYMBOL("[^A-Za-zА-Яа-яЁё\\d\\s]", R.string.password_rule_special_symbol),
    WITHOUT_DUPLICATE_SYMBOLS("(.)\\1\\1", R.string.password_rule_without_duplicates);

    override fun getPattern(): String = pattern
}
