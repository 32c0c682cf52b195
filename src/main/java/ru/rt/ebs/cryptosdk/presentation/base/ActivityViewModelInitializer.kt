/*
 * Returns the activity's view model from ViewModelProvider, using the activity's factory. Because
 * the cast is unchecked, a viewModelClass that is not M fails only where the result is used.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import androidx.lifecycle.ViewModelProvider

/**
 * Инициализатор ViewModel.
 */
internal class ActivityViewModelInitializer<M : BaseViewModel>(private val activity: BaseActivity) : () -> M {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): M = ViewModelProvider(
        activity,
        activity.viewModelFactory,
    )[activity.viewModelClass as Class<M>]
}
