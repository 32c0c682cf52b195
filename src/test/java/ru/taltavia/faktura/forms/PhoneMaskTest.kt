/*
 * Builds the payee phone box with addMaskedTextbox, then types digits into it as a keyboard would
 * or sets whole numbers. It checks the masked text, the validation message and the ten digits the
 * form sends. Each call to phoneBox adds a fresh box to the same FormLayout.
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
import ru.taltavia.faktura.multibank.model.forms.MaskControl
import ru.taltavia.faktura.multibank.model.forms.Validator

/** The payee's phone box of the transfer-by-phone and SBP forms: the +7 mask, ten digits sent. */
@RunWith(RobolectricTestRunner::class)
class PhoneMaskTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The form is set as content so that the box can take focus when type calls requestFocus.
     */
    private val form = FormLayout(activity).also { activity.setContentView(it) }

    private fun phoneBox(): MaskControl {
        val field = Field.newPhone("phoneNumber", R.string.payee_phone, false)
        field.addValidator(Validator(Validator.ValidatorType.REQUIRED, null, "Укажите телефон получателя"))
        return form.addMaskedTextbox(field, null).apply { setNeedPastePhoneNumber(true) }
    }

    /** Types the digits one by one where the cursor stands. */
    private fun type(control: MaskControl, digits: String) {
        val edit = control.valueField
        edit.requestFocus()
        for (c in digits) {
            // Each digit goes in at the current cursor, so the mask decides where it lands. maxOf
            // turns a selection of -1 into position 0.
            edit.text!!.insert(maxOf(edit.selectionStart, 0), c.toString())
        }
    }

    /**
     * The !! makes a failed check with no visible message fail the test instead of returning null.
     */
    private fun error(control: MaskControl): String? =
        if (control.validate()) null else control.findViewById<TextView>(R.id.error)
            .takeIf { it.visibility == View.VISIBLE }!!.text.toString()

    @Test
    fun typedNumberFillsTheMaskAndOnlyAFullOneIsSent() {
        val phone = phoneBox()
        assertEquals("Укажите телефон получателя", error(phone))

        type(phone, "900123")
        assertEquals("+7 (900) 123-__-__", phone.valueField.text.toString())
        // A partly filled mask passes the required rule but fails with the check message.
        assertEquals("Проверьте значение", error(phone))

        type(phone, "4567")
        assertEquals("+7 (900) 123-45-67", phone.valueField.text.toString())
        assertEquals(null, error(phone))
        // The sent value drops the +7, the spaces, the brackets and the dashes.
        assertEquals("9001234567", form.fields.single { it.reqKey == "phoneNumber" }.value)
    }

    @Test
    fun leadingEightOrSevenOfANumberIsDropped() {
        // Typed: a first 8 is the trunk prefix, not a digit of the number.
        val typed = phoneBox()
        type(typed, "89001234567")
        // Eleven digits are typed. The leading 8 is dropped and the remaining ten fill the mask
        // exactly.
        assertEquals("+7 (900) 123-45-67", typed.valueField.text.toString())

        // Given (from the order or a contact): any writing of an 11-digit number.
        val given = phoneBox()
        given.setValue("+7 (912) 345-67-89")
        // The value is only the ten digits after the country code.
        assertEquals("9123456789", given.value)
        given.setValue("8 912 345 67 89")
        assertEquals("+7 (912) 345-67-89", given.valueField.text.toString())
        assertEquals(null, error(given))
    }
}
