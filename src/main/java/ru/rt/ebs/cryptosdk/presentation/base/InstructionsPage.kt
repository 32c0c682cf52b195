package ru.rt.ebs.cryptosdk.presentation.base

import android.webkit.WebView
import org.json.JSONObject
import ru.rt.ebs.cryptosdk.common.webview.ENCODING
import ru.rt.ebs.cryptosdk.common.webview.MIME_TYPE

/**
 * Page function the instructions HTML exposes for the next instruction (pre-instruction or a
 * liveness action with its frame customization); the page answers through Android.sendData.
 */
internal const val INSTRUCTION_JS_FUNCTION = "setInstruction"

internal fun WebView.loadInstructionsPage(html: String) {
    loadDataWithBaseURL(null, html, MIME_TYPE, ENCODING, null)
}

internal fun WebView.showInstruction(instruction: JSONObject) {
    evaluateJavascript("$INSTRUCTION_JS_FUNCTION($instruction)", null)
}
