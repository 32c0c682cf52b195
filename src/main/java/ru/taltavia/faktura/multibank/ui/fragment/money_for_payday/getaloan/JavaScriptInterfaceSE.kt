package ru.taltavia.faktura.multibank.ui.fragment.money_for_payday.getaloan

import android.content.Context
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.utils.FakturaLog

/**
 * The partner loan page's downloads. A blob URL cannot be fetched outside the page, so
 * [getBase64StringFromBlobUrl] gives a script that reads the blob in the page and hands it back
 * as base64 to [getBase64FromBlobData], which saves it among the app's downloads.
 */
class JavaScriptInterfaceSE(private val context: Context) {

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        // "data:<mime>;base64,<data>"
        val mime = base64Data.substringAfter("data:", "").substringBefore(";")
        val data = base64Data.substringAfter("base64,")
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "bin"
        try {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            val file = File(dir, "document_${System.currentTimeMillis()}.$extension")
            file.writeBytes(Base64.decode(data, Base64.DEFAULT))
            Toast.makeText(context, context.getString(R.string.file_saved_to, file.absolutePath), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            FakturaLog.e("JavaScriptInterfaceSE", "file not saved", e)
        }
    }

    /** The script to load for [url]: a blob is read and passed on, any other URL is loaded as is. */
    fun getBase64StringFromBlobUrl(url: String): String {
        if (!url.startsWith("blob")) return url
        return "javascript: var xhr = new XMLHttpRequest();" +
            "xhr.open('GET', '" + url + "', true);" +
            "xhr.responseType = 'blob';" +
            "xhr.onload = function(e) {" +
            "  if (this.status == 200) {" +
            "    var reader = new FileReader();" +
            "    reader.readAsDataURL(this.response);" +
            "    reader.onloadend = function() {" +
            "      $JS_NAME.getBase64FromBlobData(reader.result);" +
            "    }" +
            "  }" +
            "};" +
            "xhr.send();"
    }

    companion object {
        /** The name the page reaches this object by. */
        const val JS_NAME = "JavaScriptInterfaceSE"
    }
}
