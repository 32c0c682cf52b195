package ru.taltavia.faktura.ops

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.start.AppDriver

/** The chat tab, as the selected bank has it. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /** The client's message goes to the bank; the bank's bot answers in the chat. */
    @Test
    fun messageGetsTheBotsAnswer() {
        app.start().login().waitForText("Current account").clickText("Чат").waitForText("Чат с банком")
        app.type("chatInput", "Как заблокировать карту?").click("chatSend")
        app.waitForText("Карту можно заблокировать")
    }

    /** A bank with the chat off shows no chat tab. */
    @Test
    fun noChatTabForABankWithTheChatOff() {
        app.start().login("pavel", "pavel321").waitForText("Current account").waitForText("Операции")
        app.waitUntilGone("Чат")
    }
}
