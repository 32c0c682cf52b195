/*
 * Builds FormLayout forms by hand in a bare FragmentActivity and runs validate on the whole form
 * or on one control, reading the error TextView each control carries under R.id.error. The tests
 * pin down which controls validate visits: only shown ones, including those inside nested layouts.
 * They also check where a failed check scrolls, how a date and the loan name rows are judged, and
 * what each control puts into form.fields.
 */
package ru.taltavia.faktura.forms

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.CreditUserForm
import ru.taltavia.faktura.multibank.model.forms.CreditFormLayout
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.FormLayout
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.ValidateControl
import ru.taltavia.faktura.multibank.util.ValidatorUtils

/** Checking a whole form: where the user is taken, which rows count, the dates and names of the forms. */
@RunWith(RobolectricTestRunner::class)
class FormValidateTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Returns null when the error view is hidden, so a passing or skipped control reads as null
     * rather than as a stale message.
     */
    private fun error(control: View) = control.findViewById<TextView>(R.id.error)
        .takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun failedCheckScrollsToTheFirstShownControlThatFailed() {
        val form = FormLayout(activity)
        // The form sits in a ScrollView set as content, so it gets a real height and scrollY can
        // move.
        val scroll = ScrollView(activity).apply { addView(form) }
        activity.setContentView(scroll)
        form.fixValidatePosition()
        // Twelve rows, each 300 px tall, make the form much taller than the window. The rows
        // emptied below are the only ones without their starting text.
        val boxes = (0 until 12).map {
            form.addTextbox(Field.newTextbox("f$it", R.string.empty, R.string.empty, "value $it", false, false, true))
                .apply { layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300) }
        }
        // Row 4 is both hidden and emptied, so it would fail if it were checked. Its missing error
        // proves that GONE controls are skipped.
        boxes[4].visibility = View.GONE
        boxes[4].editText.setText("")
        boxes[9].editText.setText("")
        boxes[11].editText.setText("")
        // Runs pending layout so the rows have positions before scrollY is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, scroll.scrollY)

        assertFalse(form.validate())
        // Drains the main looper so that any scroll queued by validate has run before positions
        // are compared.
        shadowOf(Looper.getMainLooper()).idle()
        // The hidden empty row counts for nothing; the first shown failed row (9) is on the screen.
        assertEquals(null, error(boxes[4]))
        assertEquals("Заполните поле", error(boxes[11]))
        // Row 9 must lie fully inside the visible window, from scrollY to scrollY + height. Row 11
        // also failed, but the scroll targets the first failed row.
        assertTrue("scrolled to ${scroll.scrollY}", scroll.scrollY <= boxes[9].top &&
            boxes[9].bottom <= scroll.scrollY + scroll.height)
        // The GONE row is left out, so a hidden row sends no value either.
        assertEquals(listOf("f0", "f1", "f2", "f3", "f5", "f6", "f7", "f8", "f9", "f10", "f11"),
            form.fields.map { it.reqKey })
    }

    @Test
    fun controlOfANestedLayoutIsChecked() {
        // As the account opening's top-up block holds its amount: a shown row inside a nested layout counts.
        val form = FormLayout(activity)
        // The field is set directly on a bare TextboxControl instead of going through addTextbox.
        val box = TextboxControl(activity).apply { field = Field.newTextbox("sum", R.string.empty, R.string.empty, "", false, false, true) }
        form.addToLayout(LinearLayout(activity).apply { addView(box) })
        assertFalse(form.validate())
        assertEquals("Заполните поле", error(box))
    }

    @Test
    fun callbackDateIsRequiredAndNotInThePast() {
        // As the callback screen orders a call: a required day, today or later.
        val form = FormLayout(activity)
        val date = form.addControl(DateControl(activity), Field.newDate("date", R.string.callback_date, true, true, null))
        assertFalse(date.validate())
        assertEquals("Заполните поле", error(date))

        // This is yesterday, in a Calendar that is later moved forward one day to today.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        date.setDefValue(day.time)
        assertFalse(date.validate())
        assertEquals("Дата не может быть раньше сегодняшней", error(date))

        day.add(Calendar.DAY_OF_MONTH, 1)
        date.setDefValue(day.time)
        assertTrue(date.validate())
        // The sent value is the day as dd.MM.yyyy, built from the same Calendar so the test holds
        // on any date.
        assertEquals(String.format("%1\$td.%1\$tm.%1\$tY", day), form.fields.single().value)
    }

    @Test
    fun loanApplicantNamesAreCyrillicWithSurnameAndName() {
        // As the loan application builds its name rows (a previous name, a relative's full name).
        val form = CreditFormLayout(activity)
        // The previous-name row is optional and takes the pattern plus a two-word minimum. The
        // relative's row is required and needs three words.
        val name = form.addRow(CreditUserForm.Field("Иванов").create(R.string.loan_prev_fio, "previousName")
            .addValidators(listOf(ValidatorUtils.getNameLoanPatternValidator(activity), ValidatorUtils.getMinTwoWordsValidator(activity))))
        val relative = form.addRow(CreditUserForm.Field(null).create(R.string.loan_fio, "fio").setRequired()
            .addValidator(ValidatorUtils.getNameLoanPatternValidator(activity))
            .addValidator(ValidatorUtils.getMinThreeWordsValidator(activity)))

        fun check(control: ValidateControl, text: String): String? {
            (control as TextboxControl).editText.setText(text)
            return if (control.validate()) null else error(control)
        }
        // One word fails the two-word rule and Latin letters fail the pattern. A hyphenated
        // surname followed by two spaces still counts as two words.
        assertEquals("Укажите фамилию и имя", check(name, "Иванов"))
        assertEquals("Допустимы только русские буквы, пробел, дефис и апостроф", check(name, "Ivanov Ivan"))
        assertEquals(null, check(name, "Салтыков-Щедрин  Михаил"))
        assertEquals("Заполните поле", check(relative, ""))
        assertEquals("Укажите фамилию, имя и отчество", check(relative, "Иванова Ольга"))
        assertEquals(null, check(relative, "Иванова Ольга Петровна"))
    }
}
