package ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

/** The JSON body of json/rbiSendQuestionnaire: the client's answers, question code to answer. */
data class RbiQuestionnaireRequest(
    val requestObject: RequestObject,
    val info: InfoObjectForBody = InfoObjectForBody.newInstance(null)
) {
    data class RequestObject(
        val bankId: String,
        val logFlowId: String,
        val answers: Map<String, String>
    )
}
