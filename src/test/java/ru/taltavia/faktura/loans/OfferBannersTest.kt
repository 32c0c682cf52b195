package ru.taltavia.faktura.loans

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** Issue 8: the offers shown at the start, then the offer banners on the home screen. */
@RunWith(RobolectricTestRunner::class)
class OfferBannersTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun offerAtStartThenBannersOnHome() {
        app.start().login("anna", "anna456")
        app.waitForText("Ставка от 9,9% для вас")
        app.clickText("Закрыть")
        app.waitForText("Cashback on every purchase").waitForText("Кредит на особых условиях")
    }
}
