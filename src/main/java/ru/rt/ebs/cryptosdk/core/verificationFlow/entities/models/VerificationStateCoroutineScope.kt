/*
 * A coroutine scope over a supplied context that can be closed like any Closeable.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class VerificationStateCoroutineScope(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {

    override fun close() {
        // Cancels the context's Job, and with it every coroutine launched in this scope.
        coroutineContext.cancel()
    }
}
