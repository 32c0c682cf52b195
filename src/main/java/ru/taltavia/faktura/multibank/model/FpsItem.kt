package ru.taltavia.faktura.multibank.model

import android.graphics.Bitmap

/** A recent fast-payment recipient: the phone, its contact name and round photo when known. */
class FpsItem(val phone: String, val name: String?, val photo: Bitmap?)
