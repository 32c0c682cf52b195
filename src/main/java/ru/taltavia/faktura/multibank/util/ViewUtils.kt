package ru.taltavia.faktura.multibank.util

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Shows [text] with its HTML markup; its links open on a tap. */
fun setSpannableText(view: TextView, text: String) {
    view.text = UiUtils.getHtmlFromString(text)
    view.movementMethod = LinkMovementMethod.getInstance()
}

@JvmName("setSpannableTextOf")
fun TextView.setSpannableText(text: String) = setSpannableText(this, text)
