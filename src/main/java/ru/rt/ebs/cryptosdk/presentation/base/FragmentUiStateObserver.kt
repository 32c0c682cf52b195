/*
 * Suspending callback that collects the fragment view model's UI states, passing each one to a
 * FragmentStateCollector.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope

/**
 * Подписчик на uiState из ViewModel Fragment.
 */
internal class FragmentUiStateObserver(private val fragment: BaseFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collect(FragmentStateCollector(fragment))
    }
}
