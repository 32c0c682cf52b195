/*
 * Overloads without a tag use EbsCryptoSdk as the sub-tag, so info("x") logs "[EbsCryptoSdk] x";
 * warning(message) adds no prefix.
 */
package ru.rt.ebs.cryptosdk.core.logging

import android.util.Log

/**
 * The SDK's log: Logcat under one tag, with an optional sub-tag.
 */
object EbsLogger {
    private const val TAG = "EbsCryptoSdk"

    fun info(message: String) = info(TAG, message)

    fun info(tag: String, message: String) {
        Log.i(TAG, "[$tag] $message")
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun warning(tag: String, throwable: Throwable) {
        // A throwable without a message logs the text "null" after the sub-tag.
        Log.w(TAG, "[$tag] ${throwable.message}", throwable)
    }

    fun error(throwable: Throwable) = error(TAG, throwable)

    fun error(tag: String, throwable: Throwable) {
        Log.e(TAG, "[$tag] ${throwable.message}", throwable)
    }
}
