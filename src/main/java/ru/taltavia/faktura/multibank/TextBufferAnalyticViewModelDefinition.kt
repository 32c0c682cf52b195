/*
 * Builds a TextBufferAnalyticViewModel for Koin and returns it as ITextBufferAnalyticViewModel.
 * Three constructor arguments are resolved from the stored module definition's instance registry,
 * each by class with null scope and empty parameters. The caller's parameter list is never read.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.storage.ISavedCardPanForInsertInteractor
import ru.taltavia.faktura.multibank.storage.ISavedPhoneOrCardPanInteractor
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.ITextBufferAnalyticViewModel
import ru.taltavia.faktura.multibank.ui.text_buffer_analytic.TextBufferAnalyticViewModel

internal class TextBufferAnalyticViewModelDefinition(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, ITextBufferAnalyticViewModel> {

    /**
     * Resolution runs on every invoke, left to right, so ISavedPhoneOrCardPanInteractor is
     * requested first. A result of the wrong type stops construction with ClassCastException.
     */
    override fun invoke(it: ParameterList): ITextBufferAnalyticViewModel {
        // The second and third arguments both request ISavedCardPanForInsertInteractor, so the
        // lifetime the registry gives that type decides whether they receive one shared object.
        return TextBufferAnalyticViewModel(
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ISavedPhoneOrCardPanInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as ISavedPhoneOrCardPanInteractor,
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ISavedCardPanForInsertInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as ISavedCardPanForInsertInteractor,
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    ISavedCardPanForInsertInteractor::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as ISavedCardPanForInsertInteractor
        ) as ITextBufferAnalyticViewModel
    }

}
