/*
 * Suspending callback that collects the view model's own event stream into a
 * ViewModelEventCollector bound to the same model.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope

/**
 * Подписчик на ивенты из ViewModel.
 */
internal class ViewModelEventObserver(private val model: BaseViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.event.collect(ViewModelEventCollector(model))
    }
}
