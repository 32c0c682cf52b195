/*
 * Suspending callback that emits one event into the view model's mutableEvent. The emit may
 * suspend until the event is accepted.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope
import ru.rt.ebs.cryptosdk.entities.models.UiEvent

/**
 * Отправитель ивентов ViewModel.
 */
internal class EventEmitter(private val model: BaseViewModel, private val event: UiEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.mutableEvent.emit(event)
}
