/*
 * Suspending callback that collects the fragment view model's effects into a
 * FragmentEffectCollector. It suspends until collection ends or the coroutine is cancelled.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope

/**
 * Подписчик на side effects из ViewModel Fragment.
 */
internal class FragmentEffectObserver(private val fragment: BaseFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.effect.collect(FragmentEffectCollector(fragment))
    }
}
