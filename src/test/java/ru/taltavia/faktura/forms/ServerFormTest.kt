/*
 * Parses a billing form's JSON with BillingForm.parse and lets FormLayout.createForm add one
 * control per field. It then validates and reads what the form would send. build keys the added
 * controls by reqKey, so each check can address a control by name. sent() turns form.fields into
 * reqKey-to-value pairs, which is the payload the tests compare.
 */
package ru.taltavia.faktura.forms

import android.view.View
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
import ru.taltavia.faktura.multibank.model.forms.BillingForm
import ru.taltavia.faktura.multibank.model.forms.CheckboxControl
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.model.forms.FormLayout
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.ValidateControl

/** A provider's billing form as the server describes it, built and sent as the service payment screen does. */
@RunWith(RobolectricTestRunner::class)
class ServerFormTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val form = FormLayout(activity)

    private fun build(json: String): Map<String, ValidateControl> {
        form.createForm(BillingForm.parse(JSONObject(json)).fields, null)
        // Every child of the form is cast to ValidateControl. associateBy keeps child order, which
        // the class check below relies on, and a repeated reqKey would keep only the last control.
        return (0 until form.childCount).map { form.getChildAt(it) as ValidateControl }.associateBy { it.reqKey }
    }

    private fun error(control: View) = control.findViewById<TextView>(R.id.error)
        .takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun sent() = form.fields.associate { it.reqKey to it.value }

    @Test
    fun fieldsBecomeTheirControlsCheckTheServersRulesAndSendTheirValues() {
        val controls = build("""{"serviceId": "42", "fields": [
            {"reqKey": "account", "name": "Лицевой счёт", "type": "TEXTBOX", "digitOnly": true, "validators": [
                {"type": "REQUIRED", "message": "Укажите лицевой счёт"},
                {"type": "REGEXP", "value": "[0-9]{10}", "message": "Лицевой счёт — 10 цифр"}]},
            {"reqKey": "meter", "name": "Показания", "type": "COUNTERBOX", "validators": [
                {"type": "FORBIDDEN_VALUE", "value": "0", "message": "Показания не могут быть нулевыми"}]},
            {"reqKey": "period", "name": "Период", "type": "COMBOBOX", "value": "2024-02",
                "values": [{"id": "2024-01", "name": "Январь"}, {"id": "2024-02", "name": "Февраль"}]},
            {"reqKey": "phone", "name": "Телефон", "type": "MOBILEBOX", "value": "+79001234567"},
            {"reqKey": "payDate", "name": "Дата", "type": "DATE", "value": "15.03.2030"},
            {"reqKey": "sms", "name": "SMS-чек", "type": "CHECKBOX", "value": "true"},
            {"reqKey": "code", "name": "Код", "type": "TEXTBOX", "readOnly": true, "value": "ЖКУ-7"},
            {"reqKey": "passport", "name": "Паспорт", "mask": "__ __ ______", "digitOnly": true, "value": "4510123456"}]}""")

        // The JSON type picks the control. TEXTBOX and COUNTERBOX both give a textbox, while
        // MOBILEBOX and a field with only a mask give a MaskControl.
        assertEquals(listOf(TextboxControl::class, TextboxControl::class, ComboboxControl::class, MaskControl::class,
            DateControl::class, CheckboxControl::class, TextboxControl::class, MaskControl::class),
            controls.values.map { it::class })
        assertTrue((controls.getValue("code") as TextboxControl).isReadOnly)

        // The empty account fails its REQUIRED rule, so that message is the one shown.
        assertFalse(form.validate())
        assertEquals("Укажите лицевой счёт", error(controls.getValue("account")))
        val account = controls.getValue("account") as TextboxControl
        account.editText.setText("12345")
        val meter = controls.getValue("meter") as TextboxControl
        // The forbidden value "0" also catches "0,00", so the typed text is not compared character
        // by character.
        meter.editText.setText("0,00")
        assertFalse(form.validate())
        // Five digits pass REQUIRED but now fail the REGEXP rule.
        assertEquals("Лицевой счёт — 10 цифр", error(account))
        assertEquals("Показания не могут быть нулевыми", error(meter))

        account.editText.setText("1234567890")
        meter.editText.setText("152,4")
        assertTrue(form.validate())
        // The sent values show how each control normalises its input. A comma becomes a dot, the
        // phone loses its +7, and the date keeps dd.MM.yyyy. The passport goes out with its mask's
        // spaces, unlike the phone.
        assertEquals(mapOf("account" to "1234567890", "meter" to "152.4", "period" to "2024-02", "phone" to "9001234567",
            "payDate" to "15.03.2030", "sms" to "true", "code" to "ЖКУ-7", "passport" to "45 10 123456"), sent())
    }

    @Test
    fun bankServiceFormRefusesAnEmptyAccountAndAmount() {
        // The service form as the bank's server sends it: required and sum as flags of the field.
        val controls = build("""{"serviceId": "7", "fields": [
            {"reqKey": "accNumber", "name": "Лицевой счёт", "required": true},
            {"reqKey": "amount", "name": "Сумма", "required": true, "sum": true}]}""")

        // These fields have no type and only required and sum flags, yet they still get the
        // required check and the minimum amount.
        assertFalse(form.validate())
        assertEquals("Заполните поле", error(controls.getValue("accNumber")))
        assertEquals("Заполните поле", error(controls.getValue("amount")))
        (controls.getValue("accNumber") as TextboxControl).editText.setText("100200300")
        (controls.getValue("amount") as TextboxControl).editText.setText("0")
        assertFalse(form.validate())
        // The sum flag brings a 0,01 minimum, so "0" passes the required rule but fails here.
        assertEquals("Значение не может быть меньше 0,01", error(controls.getValue("amount")))
        (controls.getValue("amount") as TextboxControl).editText.setText("1250,5")
        assertTrue(form.validate())
        // 1250,5 is sent as 1250.5, with no padding to two decimals.
        assertEquals(mapOf("accNumber" to "100200300", "amount" to "1250.5"), sent())
    }
}
