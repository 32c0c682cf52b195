/*
 * Suspending callback that collects the activity view model's effects into an
 * ActivityEffectCollector.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope

/**
 * Подписчик на side effects из ViewModel Activity.
 */
internal class ActivityEffectObserver(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the effect stream ends or the coroutine is cancelled.
        activity.viewModel.effect.collect(ActivityEffectCollector(activity))
    }

}
