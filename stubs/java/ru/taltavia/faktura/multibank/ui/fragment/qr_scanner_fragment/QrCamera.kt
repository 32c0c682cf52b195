/*
 * Stand-in for the device camera of the QR scanner: a frame is the image a test hands over or the
 * picture file the "faktura.qr.image" setting names on this machine.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object QrCamera {
    var frame: Bitmap? = null

    fun takeFrame(): Bitmap? = frame ?: System.getProperty("faktura.qr.image")?.let { BitmapFactory.decodeFile(it) }
}
