/*
 * Returns the fragment's view model from ViewModelProvider, using the fragment's factory. Because
 * the cast is unchecked, a viewModelClass that is not M fails only where the result is used.
 */
package ru.rt.ebs.cryptosdk.presentation.base

import androidx.lifecycle.ViewModelProvider

/**
 * Инициализатор ViewModel.
 */
internal class FragmentViewModelInitializer<M : BaseViewModel>(private val fragment: BaseFragment) : () -> M {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): M = ViewModelProvider(
        fragment,
        fragment.viewModelFactory,
    )[fragment.viewModelClass as Class<M>]
}
