package ru.taltavia.faktura.cards

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.forms.ComboboxControl
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** A card reissued from its settings, picked up at a department, the old card blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CardReissueTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** Taps the text box of the form control [idName] (a search box opens its search screen). */
    private fun tapBox(idName: String) {
        app.viewsOf(app.find(idName)).filterIsInstance<EditText>().first().performClick()
        app.idle()
    }

    /** Picks the row [text] of the list shown (a dialog's choices or a search screen's), as a tap on it does. */
    private fun pick(text: String) {
        val roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, app.activity.window.decorView)
        val list = roots.flatMap { app.viewsOf(it) }.filterIsInstance<AdapterView<*>>()
            .first { l -> (0 until l.count).any { l.getItemAtPosition(it).toString() == text } }
        val position = (0 until list.count).first { list.getItemAtPosition(it).toString() == text }
        list.performItemClick(null, position, list.getItemIdAtPosition(position))
        app.idle()
    }

    @Test
    fun cardReissuedAtDepartment() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Настройки").clickText("Настройки")
        app.waitForText("Перевыпустить карту").clickText("Перевыпустить карту")
        app.waitForText("Укажите причину")
        app.viewsOf(app.activity.window.decorView).filterIsInstance<ComboboxControl>().first().findViewById<View>(R.id.combobox_container).performClick()
        pick("Карта повреждена")
        app.clickText("Заблокировать текущую карту")
        tapBox("field_select_city")
        pick("Москва")
        // The city's departments come from the server: the box shows once they are there.
        val end = System.currentTimeMillis() + 30_000
        while ("Отделение" !in app.texts() && System.currentTimeMillis() < end) app.idle()
        tapBox("field_select_department_with_cities")
        pick("Городской офис")
        app.click("btn").waitForText("Подтвердить").typeField("Код из SMS", "4321").clickText("Подтвердить")
        app.waitForText("Заявка принята")
        assertEquals("blocked", app.server.cardState("11"))
    }
}
