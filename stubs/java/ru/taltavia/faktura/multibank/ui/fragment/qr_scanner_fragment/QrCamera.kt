/*
 * Stand-in for the device camera of the QR scanner: a frame is the image a test hands over or the
 * picture file the "faktura.qr.image" setting names on this machine.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

object QrCamera {
    var frame: Bitmap? = null

    // The file is read as bytes: BitmapFactory.decodeFile's file descriptor is closed through JDK
    // internals the host JVM does not open.
    fun takeFrame(): Bitmap? = frame ?: System.getProperty("faktura.qr.image")?.let { File(it).readBytes() }
        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
}
