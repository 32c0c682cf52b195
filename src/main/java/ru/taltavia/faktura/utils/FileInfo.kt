package ru.taltavia.faktura.utils

import android.net.Uri
import android.provider.OpenableColumns
import ru.taltavia.faktura.multibank.util.BaseApplication

/**
 * A file the client picked to upload: its Uri, and the name, size and type the content provider
 * reports for it (read once, when the object is made).
 */
class FileInfo(val uri: Uri) {
    var name: String? = null
        private set
    var size: Long = -1
        private set
    val mimeType: String?

    init {
        val resolver = BaseApplication.getAppContext().contentResolver
        mimeType = resolver.getType(uri)
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0) name = it.getString(nameIndex)
                if (sizeIndex >= 0 && !it.isNull(sizeIndex)) size = it.getLong(sizeIndex)
            }
        }
        if (name == null) name = uri.lastPathSegment
    }

    /** The file's content; null when it cannot be read. */
    fun readBytes(): ByteArray? =
        BaseApplication.getAppContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
}
