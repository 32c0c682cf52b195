package ru.taltavia.faktura.start

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.ui.activity.MainActivity

/** Issue 4's deep link: a "tel:" link opened while logged in leads to the transfer by phone. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    @Test
    fun telLinkOpensTransferByPhone() {
        app.start().login().waitForText("Current account")
        (app.activity as MainActivity).doAction(Intent(Intent.ACTION_VIEW, Uri.parse("tel:+70000000002")))
        app.idle()
        app.waitForText("Перевод по номеру телефона").waitForText("Клиенту нашего банка")
    }
}
