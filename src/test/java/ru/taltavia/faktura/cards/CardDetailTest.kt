package ru.taltavia.faktura.cards

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.start.AppDriver

/** The card screen from the home screen's products, its actions and settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CardDetailTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun cardOffersItsActionsAndSettingsAndLocks() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Онлайн-кэшбэк").waitForText("Получить реквизиты в SMS")
        app.clickText("Настройки")
        app.waitForText("Сменить ПИН-код").waitForText("Перевыпустить карту").waitForText("Лимиты и ограничения")
        app.clickText("Заблокировать карту").clickButton("Заблокировать карту").waitForText("Карта заблокирована")
        assertEquals("locked", app.server.cardState("11"))
        // The screens kept below reload: the card shown again, and from the home screen, offers the unlock.
        app.back().waitForText("Разблокировать карту").back().waitForText("Все продукты").clickText("Debit card")
        app.clickText("Настройки")
        app.clickText("Разблокировать карту").clickButton("Разблокировать карту").waitForText("Карта разблокирована")
        assertEquals("active", app.server.cardState("11"))
    }

    @Test
    fun cardScreenShowsItsTabsAndActionNamesWithinTheWindow() {
        app.start().login().waitForText("Debit card").clickText("Debit card").waitForText("Пополнить")
        // The pull-to-refresh container (empty) took the whole height, pushing the card's blocks below the window.
        val tabs = app.find("productDetailTabLayout")
        val at = IntArray(2).also { tabs.getLocationInWindow(it) }
        assertTrue(at[1] + tabs.height <= tabs.rootView.height)
        // The actions list was as wide as its rows' icons (wrap_content), squeezing the names to nothing.
        val name = app.viewsOf(app.activity.window.decorView).filterIsInstance<TextView>().first { it.text == "Пополнить" }
        assertTrue(name.width >= name.paint.measureText("Пополнить"))
        // The header reads in order: the number's first four before its last four, the card's name above the
        // balance, and the loan's pay button carries its words.
        fun at(id: String) = IntArray(2).also { app.find(id).getLocationOnScreen(it) }
        val first = at("productDetailPanStart")
        val last = at("productDetailPan")
        assertTrue(first[1] < last[1] || (first[1] == last[1] && first[0] < last[0]))
        assertTrue(at("text_name")[1] < at("main_sum")[1])
        val pay = app.viewsOf(app.activity.window.decorView).filter { it.id == R.id.btn_pay_next_payment }
        assertTrue(pay.all { (it as TextView).text.isNotBlank() })
    }

    @Test
    fun smsRequisitesDialogShowsTheMessage() {
        app.start().login().waitForText("Debit card").clickText("Debit card")
        app.waitForText("Получить реквизиты в SMS").clickText("Получить реквизиты в SMS")
        app.waitForText("Реквизиты карты отправлены на ***0001")
        assertTrue(app.texts().none { it.contains("{") })
    }

    @Test
    fun issuedCardIsActivatedAndPays() {
        app.start().login().waitForText("Все продукты").clickText("Все продукты")
        app.waitForText("New card").clickTextContaining("New card")
        app.waitForText("Активировать карту").clickText("Активировать карту").waitForText("Карта активирована")
        assertEquals("active", app.server.cardState("12"))
        // The card's "Оплатить" opens the payments, whose form starts from the card's account (not the first).
        app.back().waitForText("New card").clickTextContaining("New card").waitForText("Оплатить").clickText("Оплатить")
        app.waitForText("Перевод другому в свой банк по номеру телефона").clickText("Перевод другому в свой банк по номеру телефона")
        app.waitForText("Savings account •• 0002")
    }
}
