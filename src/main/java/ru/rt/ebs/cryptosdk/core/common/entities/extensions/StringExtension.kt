package ru.rt.ebs.cryptosdk.core.common.entities.extensions

import android.net.Uri

/**
 * Метод для проставления разделителя в конце строки.
 *
 * @param c разделитель, который необходимо поставить. По-умолчанию, равен '/'.
 */
fun String.supEnd(c: Char = '/'): String = if (isEmpty()) c.toString()
else if (this.last() != c) "$this$c" else this

/**
 * Метод для проставления разделителя в начале строки.
 *
 * @param c разделитель, который необходимо поставить. По-умолчанию, равен '/'.
 */
fun String.supStart(c: Char = '/'): String = if (isEmpty()) c.toString()
else if (this.first() != c) "$c$this" else this

/**
 * Метод преобразования String в Uri.
 */
fun String.toUri(): Uri = Uri.parse(this)
