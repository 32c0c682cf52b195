/*
 * Builds the two questionnaire requests for the selected bank and the flow's log id. The form
 * request sends the common info map with bankId and logFlowId added and passes that map to
 * ApiProvider.get too. Sending the answers instead wraps the same two values and the answers in a
 * request body.
 */
package ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment

import java.util.Objects
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.RbiQuestionnaireFormResponse
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

/** The questionnaire the bank asks after remote identification: its form, then the answers. */
class RbiQuestionnaireInteractor(private val identifierForLogs: IdentifierForLogs) {

    private fun bankId() = BanksHelper.getSelectedBankId().toString()

    suspend fun getForm(): ApiResponse<RbiQuestionnaireFormResponse> {
        val parameters = ApiProvider.generateCommonInfo()
        parameters["bankId"] = bankId()
        parameters["logFlowId"] = identifierForLogs.logFlowId
        return ApiProvider.get(parameters).getRbiQuestionnaireForm(parameters)
    }

    suspend fun send(answers: Map<String, String>): ApiResponse<Objects> {
        val body = RbiQuestionnaireRequest(RbiQuestionnaireRequest.RequestObject(bankId(), identifierForLogs.logFlowId, answers))
        return ApiProvider.get().rbiSendQuestionnaire(body)
    }
}
