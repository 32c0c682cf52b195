/*
 * Contract for the presentation-layer component: it holds the active design options, lets callers
 * replace them, and supplies the factory that builds view models.
 */
package ru.rt.ebs.cryptosdk.presentation.di

import androidx.lifecycle.ViewModelProvider
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.entities.models.DesignOptions

internal interface IPresentationComponent : IComponent {
    val designOptions: DesignOptions
    fun initializeCustomizationOptions(customizationOptions: DesignOptions)
    fun provideViewModelFactory(): ViewModelProvider.Factory
}
