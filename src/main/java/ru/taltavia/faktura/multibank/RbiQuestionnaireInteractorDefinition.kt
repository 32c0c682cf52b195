/*
 * Creates an RbiQuestionnaireInteractor for Koin, taking its IdentifierForLogs from the instance
 * registry reached through the module definition held since construction.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition
import ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment.RbiQuestionnaireInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

internal class RbiQuestionnaireInteractorDefinition(
    private val thisModule: ModuleDefinition
) : Function1<ParameterList, RbiQuestionnaireInteractor> {

    override fun invoke(it: ParameterList): RbiQuestionnaireInteractor {
        // The lookup repeats on each invoke, so the lifetime the registry gives IdentifierForLogs
        // decides whether interactors share one. The incoming parameter list is never read.
        return RbiQuestionnaireInteractor(
            thisModule.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "",
                    IdentifierForLogs::class,
                    null,
                    emptyParameterDefinition()
                )
            ) as IdentifierForLogs
        )
    }

}
