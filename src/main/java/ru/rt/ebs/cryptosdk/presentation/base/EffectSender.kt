/*
 * Suspending callback that sends one effect into the view model's effectChannel. The send may
 * suspend until the channel accepts the effect.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import kotlinx.coroutines.CoroutineScope
import ru.rt.ebs.cryptosdk.entities.models.UiEffect

/**
 * Отправитель эффектов ViewModel.
 */
internal class EffectSender(private val model: BaseViewModel, private val effect: UiEffect) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.effectChannel.send(effect)
}
