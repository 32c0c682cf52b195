/*
 * Changes a card's PIN from its settings. A PIN of four equal digits must be refused with a
 * message, and a different PIN then succeeds.
 */
package ru.taltavia.faktura.cards

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.start.AppDriver

/** A new PIN from the card's settings; repeated digits are refused on the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CardChangePinTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /**
     * Finds the edit texts by walking the view tree depth first. It sets the PIN on the first
     * visible one and then lets the app settle.
     */
    private fun typePin(pin: String) {
        fun edits(v: View): List<EditText> = when (v) {
            is EditText -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
            else -> emptyList()
        }
        // first throws if no edit text is shown, so the test fails when the PIN screen is missing.
        edits(app.activity.window.decorView).first { it.isShown }.setText(pin)
        app.idle()
    }

    @Test
    fun repeatedDigitsRefusedThenPinChanged() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Настройки").clickText("Настройки")
        app.waitForText("Сменить ПИН-код").clickText("Сменить ПИН-код").waitForText("Новый ПИН-код")
        typePin("1111")
        // "1111" is four equal digits, so the screen keeps the user on the form with this message.
        app.click("btn").waitForText("Не используйте 4 одинаковые цифры")
        typePin("4826")
        app.click("btn").waitForText("ПИН-код карты успешно изменён")
    }
}
