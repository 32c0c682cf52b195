package ru.taltavia.faktura.rbi

import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.VerificationResult
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiStartingFragment
import ru.taltavia.faktura.start.AppDriver

/**
 * The remote identification (RBI) from the app's side. After login the tests open RBI's start
 * screen through its link. The SDK stops at its CryptoPro
 * licence check (the stand-in never grants one); the questionnaire is tested from just behind the
 * SDK, by handing the start screen the verification result the SDK would hand it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteIdentificationTest {
    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun openStart(): RbiStartingFragment {
        app.start().login().waitForText("Current account")
        app.link("https://links.app.example/linksPage/rbiStarting").waitForText("без визита в офис")
        return app.activity.supportFragmentManager.findFragmentById(R.id.container) as RbiStartingFragment
    }

    /** What the bank-server stand-in keeps for the demo user (its rbiActions or rbiAnswers). */
    private fun serverState(name: String): Any? {
        val ops = app.server.javaClass.getDeclaredField("ops").apply { isAccessible = true }.get(app.server)
        return (ops.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(ops) as Map<*, *>)["demo"]
    }

    private fun answer(vararg texts: String) {
        val fields = app.activity.findViewById<LinearLayout>(R.id.rbiQuestionnaireQuestions).children.filterIsInstance<EditText>().toList()
        texts.forEachIndexed { i, text -> fields[i].setText(text) }
        app.click("rbiQuestionnaireSendButton")
    }

    @Test
    fun startGetsTheBankTokenAndStopsAtTheSdkLicenceCheck() {
        openStart()
        app.click("rbiStartingButton").waitForText("CryptoPro licence is not valid")
        assertEquals(listOf("start", "error"), (serverState("rbiActions") as List<*>).map { it.toString().substringAfter('|') })
    }

    @Test
    fun verifiedClientSendsTheQuestionnaire() {
        openStart().onVerificationResult(VerificationResult.Success(Token("cookie-vrf")))
        app.waitForText("Источник происхождения денежных средств")
        answer("Расчётное обслуживание", "Заработная плата")
        app.waitForText("Анкета отправлена")
        assertEquals(mapOf("purpose" to "Расчётное обслуживание", "source" to "Заработная плата"), serverState("rbiAnswers"))
    }

    @Test
    fun unansweredQuestionIsRefusedAndCancelIsLogged() {
        val start = openStart()
        start.onVerificationResult(VerificationResult.Cancel)
        app.waitForText("Идентификация прервана")
        start.onVerificationResult(VerificationResult.Success(Token("cookie-vrf")))
        app.waitForText("Цель установления отношений с банком")
        answer("Расчётное обслуживание")
        app.waitForText("Ответьте на вопросы")
        assertEquals(null, serverState("rbiAnswers"))
        assertEquals(listOf("cancel", "success"), (serverState("rbiActions") as List<*>).map { it.toString().substringAfter('|') })
    }
}
