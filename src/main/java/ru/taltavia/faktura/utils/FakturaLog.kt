/*
 * Thin wrappers over android.util.Log that accept a null message and log it as the text "null".
 * JvmOverloads gives Java callers a form of e without the throwable.
 */
package ru.taltavia.faktura.utils

import android.util.Log

/**
 * The app's log, written to the platform log.
 */
object FakturaLog {
    @JvmStatic
    fun d(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun i(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, message: String?, throwable: Throwable? = null) {
        Log.e(tag, message.toString(), throwable)
    }
}
