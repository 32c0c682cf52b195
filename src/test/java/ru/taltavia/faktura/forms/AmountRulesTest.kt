package ru.taltavia.faktura.forms

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CardSecurity
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.FormLayout
import ru.taltavia.faktura.multibank.model.forms.LimitLineControl
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.start.AppDriver

/** Amounts as the payment and loan screens ask for them: required, at least a kopeck, within the limits. */
@RunWith(RobolectricTestRunner::class)
class AmountRulesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Types the text and presses the form's button: the error shown, or null when it passes. */
    private fun check(control: TextboxControl, text: String): String? {
        control.editText.setText(text)
        val passed = control.validate()
        val error = control.findViewById<TextView>(R.id.error)
        assertEquals(text, passed, error.visibility != View.VISIBLE)
        return if (passed) null else error.text.toString()
    }

    @Test
    fun transferAmountIsRequiredAtLeastAKopeckAndWithinTheLimit() {
        // As the transfer-by-phone screen builds it, with the sum limit a payment sets.
        val form = FormLayout(activity)
        val amount = form.addTextbox(
            Field.newTextbox("amount", R.string.payment_sum, R.string.empty, null, true, true, true)
                .addValidator(Validator.maxValue(15000.0)))

        assertEquals("Заполните поле", check(amount, ""))
        assertEquals("Значение не может быть меньше 0,01", check(amount, "0"))
        assertEquals("Значение не может быть больше 15 000", check(amount, "15000,01"))
        // Kopecks beyond the second are not taken; a comma is the decimal point.
        assertEquals(null, check(amount, "14999,999"))
        assertEquals("14999,99", amount.editText.text.toString())
        assertEquals("14999.99", form.fields.single { it.reqKey == "amount" }.value)
    }

    @Test
    fun loanAmountBoxOfTheLayoutKeepsTheProductLimits() {
        // The credit application's amount box comes from its layout (no field); the screen gives it
        // the product's limits, as CreditProductsFragment does.
        val amount = TextboxControl(activity)
        amount.addValidator(Validator.REQUIRED_VALIDATOR)
        amount.addValidator(Validator.SUM_VALIDATOR)
        amount.addValidator(Validator.minValue(10000.0))
        amount.addValidator(Validator.maxValue(500000.0))

        assertEquals("Заполните поле", check(amount, ""))
        assertEquals("Значение не может быть меньше 10 000", check(amount, "5000"))
        assertEquals("Значение не может быть больше 500 000", check(amount, "600000"))
        assertEquals(null, check(amount, "250000,50"))
    }

    @Test
    fun openingTheLoanApplicationLeavesOtherAmountsTheirOwnMessage() {
        // The loan screen asks the income in words of its own; a transfer amount opened later keeps its message.
        AppDriver().use { app ->
            app.start().login().waitForText("Главная")
            app.link("https://links.app.example/linksPage/creditApplication")
            val transfer = FormLayout(app.activity).addTextbox(
                Field.newTextbox("amount", R.string.payment_sum, R.string.empty, null, true, true, true))
            assertEquals("Значение не может быть меньше 0,01", check(transfer, "0"))
        }
    }

    @Test
    fun cardDailyLimitStaysWithinTheMonthlyOneAndEachWithinItsMaximum() {
        // A card's cash limits as the card limits screen lays them out.
        val category = CardSecurity.parseToList(JSONObject("""{"securities": [{"category": {"code": "ATM",
            "name": "Снятие наличных", "limits": [
            {"code": "atmDay", "periodCode": "CDay", "canInputAmount": true, "setLimitValue": 30000,
                "maxLimitValue": 100000, "currency": {"code": "RUB"}},
            {"code": "atmMonth", "periodCode": "CMonth", "canInputAmount": true, "setLimitValue": 200000,
                "maxLimitValue": 500000, "currency": {"code": "RUB"}}]}}]}""")).single().limitCategory!!
        val switch = FormLayout(activity).addSwitchControl(Field.newCheckbox("ATM", category.name, true, true), null)
        switch.addLimitsViews(category)
        switch.addTemporaryLimitView(category)
        val (day, month) = listOf("atmDay", "atmMonth").map { key ->
            (0 until switch.childCount).map { switch.getChildAt(it) }.filterIsInstance<ViewGroup>()
                .flatMap { g -> (0 until g.childCount).map { g.getChildAt(it) } }
                .filterIsInstance<LimitLineControl>().single { it.reqKey == key }
        }
        fun typed(control: LimitLineControl, text: String) = control.findViewById<EditText>(R.id.value).setText(text)
        fun error(control: LimitLineControl) = control.findViewById<TextView>(R.id.error)
            .takeIf { it.visibility == View.VISIBLE }?.text?.toString()

        typed(month, "600000")
        assertFalse(switch.validate())
        assertEquals("Значение не может быть больше 500 000", error(month))

        typed(month, "20000")
        assertEquals("20000", day.value)
        typed(day, "25000")
        assertFalse(switch.validate())
        assertEquals("Значение не может быть больше 20 000", error(day))

        typed(day, "15000")
        assertTrue(switch.validate())
        switch.applyLimits(category)
        assertEquals(listOf("atmDay" to 15000.0, "atmMonth" to 20000.0), category.limits.map { it.code to it.setLimitValue })
    }
}
