package ru.taltavia.faktura.templ

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.pay.typeField
import ru.taltavia.faktura.start.AppDriver

/** Payments by address: the services of an address are found and offered with the templates paying them. */
@RunWith(RobolectricTestRunner::class)
class ServicesByAddressTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun search(address: String) {
        app.start().login().waitForText("Current account")
        // the search's "Поиск услуг по адресу" entry needs the services catalogue, which the app never loads: opened through its link
        app.link("https://links.app.example/linksPage/searchByAdress").typeField("Адрес", address).clickText("Найти услуги")
    }

    @Test
    fun servicesAtTheAddressAreOffered() {
        search("москва ул ленина 1")
        app.waitForText("Найдено услуг: 2").waitForText("Энергосбыт")
        // The screen's views were in the order of their names: the buttons (without words) above the address and the list.
        val top = { id: String -> IntArray(2).also { app.find(id).getLocationOnScreen(it) }[1] }
        assertTrue(top("groupPaymentFragmentAddress") < top("groupPaymentRecycler") && top("groupPaymentRecycler") < top("groupPaymentButton") &&
            (app.find("groupPaymentButton") as TextView).text.toString() == "Оплатить")
    }

    @Test
    fun unknownAddressFindsNothing() {
        search("Тверь, ул. Садовая, 7")
        app.waitForText("По этому адресу услуги не найдены")
    }
}
