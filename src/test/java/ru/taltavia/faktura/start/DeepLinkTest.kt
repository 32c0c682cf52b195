package ru.taltavia.faktura.start

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deep link: a "tel:" link opened while logged in leads to the transfer by phone; a link that came before the login opens after it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun telLinkOpensTransferByPhone() {
        app.start().login().waitForText("Current account").link("tel:+70000000002")
        app.waitForText("Перевод по номеру телефона").waitForText("Клиенту нашего банка")
    }

    @Test
    fun linkBeforeLoginOpensAfterIt() {
        app.start().link("https://links.app.example/linksPage/callback").login().waitForText("Карты")
    }
}
