/*
 * Builds a SWIFT transfer's payee name and account boxes on one FormLayout. It then checks, text
 * by text, which inputs pass and which message each rule shows. check types the text, validates,
 * and asserts that the error view is shown exactly when validation fails.
 */
package ru.taltavia.faktura.forms

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.FormLayout
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.util.ValidatorUtils

/** The currency (SWIFT) transfer's text rules, on the fields as CurrencyTransferFragment builds them. */
@RunWith(RobolectricTestRunner::class)
class SwiftTransferRulesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val form = FormLayout(activity)

    private fun check(control: TextboxControl, text: String): String? {
        control.editText.setText(text)
        val passed = control.validate()
        val error = control.findViewById<TextView>(R.id.error)
        // The typed text is the assertion message, so a mismatch names the input that caused it.
        assertEquals(text, passed, error.visibility != View.VISIBLE)
        return if (passed) null else error.text.toString()
    }

    /**
     * engOnly set to true allows Latin letters only, while false allows any letters. Both modes
     * allow the same listed set of other signs.
     */
    private fun payeeName(engOnly: Boolean) = form.addTextbox(
        Field.newTextbox("payeeName", R.string.cur_name, R.string.cur_payee_name, null)
            .setRequired(true)
            .addValidator(Validator.maxLength(100))
            .addValidator(ValidatorUtils.getSwiftXValidator(activity, engOnly)))

    @Test
    fun latinOnlyFormsRefuseCyrillicAndEveryFormRefusesNonSwiftSigns() {
        val latin = payeeName(true)
        val latinError = "Допустимы латинские буквы, цифры, пробел и символы / - ? : ( ) . , ' +"
        assertEquals(null, check(latin, "ACME Trading (HK) Co., Ltd. 12/3-A ?:'+"))
        assertEquals(latinError, check(latin, "ООО Ромашка"))
        assertEquals(latinError, check(latin, "Smith & Sons"))
        // 101 letters pass the pattern, so only the maxLength(100) rule fails.
        assertEquals("Не более 100 символов", check(latin, "A".repeat(101)))

        // Without engOnly the bank transliterates Cyrillic, the other signs stay barred.
        val translit = payeeName(false)
        val translitError = "Допустимы буквы, цифры, пробел и символы / - ? : ( ) . , ' +"
        assertEquals(null, check(translit, "ООО Ромашка, г. Москва"))
        // & and _ fall outside the allowed set in both modes, while Ё counts as a letter here.
        assertEquals(translitError, check(translit, "Ёлкин & Ко"))
        assertEquals(translitError, check(translit, "Иван_Петров"))
    }

    @Test
    fun payeeAccountTakesLatinLettersAndDigitsOnly() {
        val account = form.addTextbox(
            Field.newTextbox("payeeAccountNumber", R.string.cur_account_to, R.string.billHint, null)
                .setRequired(true)
                .addValidator(Validator.maxLength(34))
                .addValidator(ValidatorUtils.getSwiftAccountValidator(activity)))
        val error = "Номер счёта может содержать только латинские буквы и цифры"

        assertEquals(null, check(account, "DE89370400440532013000"))
        // Spaces are refused, so a grouped number must be typed without them. Cyrillic letters are
        // refused too.
        assertEquals(error, check(account, "DE89 3704 0044 0532 0130 00"))
        assertEquals(error, check(account, "ДЕ89370400440532013000"))
        // Empty text reports the required message, not the account rule.
        assertEquals("Заполните поле", check(account, ""))
    }
}
