/*
 * Suspending callback that collects the activity view model's UI states, passing each one to an
 * ActivityStateCollector.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope

/**
 * Подписчик на uiState из ViewModel Activity.
 */
internal class ActivityUiStateObserver(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(ActivityStateCollector(activity))
    }
}
