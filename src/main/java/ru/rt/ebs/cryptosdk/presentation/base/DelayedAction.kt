/*
 * Suspending callback that waits delayMillis, then runs the action in the calling coroutine.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Асинхронный вызов метода с задержкой.
 */
internal class DelayedAction(private val delayMillis: Long, private val action: () -> Unit) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this wait, the action is skipped.
        delay(delayMillis)
        action.invoke()
    }
}
