/*
 * Supplies the view model's initial UI state by calling createInitialState, which may return null.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import ru.rt.ebs.cryptosdk.entities.models.UiState

/**
 * Инициатор начального состояния View.
 */
internal class InitialStateProvider(private val model: BaseViewModel) : () -> UiState? {
    override fun invoke(): UiState? = model.createInitialState()
}
