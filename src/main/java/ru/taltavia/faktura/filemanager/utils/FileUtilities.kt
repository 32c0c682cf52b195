package ru.taltavia.faktura.filemanager.utils

import android.net.Uri
import android.webkit.MimeTypeMap
import java.util.Locale

object FileUtilities {

    /** The MIME type told by the file's extension, or any type when the extension is unknown. */
    @JvmStatic
    fun getMimeType(uri: Uri): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).ifEmpty { uri.lastPathSegment?.substringAfterLast('.', "") }
        return extension?.lowercase(Locale.ROOT)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) } ?: "*/*"
    }
}
