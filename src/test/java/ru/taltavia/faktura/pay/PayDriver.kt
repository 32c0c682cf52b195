package ru.taltavia.faktura.pay

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import ru.taltavia.faktura.start.AppDriver

/** From the app's start through the login to the payments tab. */
fun AppDriver.openPayments(): AppDriver {
    start().login().waitForText("Current account")
    clickText("Платежи")
    return waitForText("Все шаблоны")
}

/** Types into the form field titled [label] (a form control's title), the text field hinted so, or a dialog's one field under that title. */
fun AppDriver.typeField(label: String, text: String): AppDriver {
    val shown = viewsOf(activity.window.decorView) + dialogViews()
    val edit = shown.filterIsInstance<TextView>().filter { it !is EditText && it.text.toString() == label }
        .firstNotNullOfOrNull { title -> (title.parent as? ViewGroup)?.let { viewsOf(it).filterIsInstance<EditText>().firstOrNull() } }
        ?: shown.filterIsInstance<EditText>().firstOrNull { it.hint?.toString() == label }
        ?: dialogViews().filterIsInstance<EditText>().singleOrNull()?.takeIf { texts().contains(label) }
        ?: throw AssertionError("no field \"$label\" on the screen: ${texts()}")
    edit.setText(text)
    idle()
    return this
}

/** Enters the one-time code in the confirmation dialog and confirms. */
fun AppDriver.confirmCode(code: String): AppDriver {
    val confirm = activity.getString(ru.taltavia.faktura.multibank.R.string.uipay_confirm)
    // The dialog's own button: a form's "Подтвердить перевод" holds the word before the dialog opens.
    val end = System.currentTimeMillis() + 10_000
    while (confirm !in texts() && System.currentTimeMillis() < end) idle()
    typeField(activity.getString(ru.taltavia.faktura.multibank.R.string.uipay_sms_code), code)
    return clickText(confirm)
}

private fun AppDriver.dialogViews(): List<View> =
    org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { viewsOf(it) } ?: emptyList()

/** Calls the bank-server stand-in as [login] would (the server's state seen from outside the app); its JSON answer. */
fun AppDriver.serverCall(login: String, password: String, method: String, vararg params: Pair<String, String>): String {
    fun post(name: String, form: List<Pair<String, String>>, cookie: String?): Pair<String, String?> {
        val c = URL(server.url + "mobws/1.0/json/" + name).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        cookie?.let { c.setRequestProperty("Cookie", it) }
        c.outputStream.use { out ->
            out.write(form.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }.toByteArray())
        }
        return c.inputStream.use { String(it.readBytes()) } to c.getHeaderField("Set-Cookie")?.substringBefore(';')
    }
    val session = post("login", listOf("login" to login, "password" to password), null).second
    return post(method, params.toList(), session).first
}
