/*
 * Implements the presentation component by holding the current design options and lazily building
 * one shared view-model factory from the four injected components. Calling release drops that
 * factory, so the next provideViewModelFactory call builds a fresh one.
 */
package ru.rt.ebs.cryptosdk.presentation.di

import androidx.lifecycle.ViewModelProvider
import ru.rt.ebs.cryptosdk.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.verification.esia.di.IEsiaComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationFlowComponent
import ru.rt.ebs.cryptosdk.entities.models.DefaultDesignOptions
import ru.rt.ebs.cryptosdk.entities.models.DesignOptions

internal class PresentationComponent(
    private val verificationFlowComponent: IVerificationFlowComponent,
    private val esiaComponent: IEsiaComponent,
    private val commonComponent: ICommonComponent,
    private val coreCommonComponent: ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
) : IPresentationComponent {

    private var viewModelFactory: ViewModelProviderFactory? = null
    /**
     * Starts as DefaultDesignOptions until initializeCustomizationOptions replaces it, and only
     * this class can assign it.
     */
    override var designOptions: DesignOptions = DefaultDesignOptions
        private set

    override fun initializeCustomizationOptions(customizationOptions: DesignOptions) {
        this.designOptions = customizationOptions
    }

    /**
     * Synchronized so that concurrent first calls cannot each build and store their own factory;
     * later calls return the cached one.
     */
    @Synchronized
    override fun provideViewModelFactory(): ViewModelProvider.Factory {
        return viewModelFactory ?: ViewModelProviderFactory(
            verificationFlowComponent = verificationFlowComponent,
            esiaComponent = esiaComponent,
            commonComponent = commonComponent,
            coreCommonComponent = coreCommonComponent
        ).also {
            viewModelFactory = it
        }
    }

    override fun release() {
        viewModelFactory = null
    }
}
