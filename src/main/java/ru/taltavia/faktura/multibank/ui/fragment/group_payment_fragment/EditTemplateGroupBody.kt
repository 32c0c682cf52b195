package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

/**
 * Request body of json/editTemplateGroup: the group with its new name, colour or icon.
 */
data class EditTemplateGroupBody constructor(
    @Transient val code: String? = null,
    val requestObject: RequestObject? = null,
    val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
) {
    data class RequestObject(val group: TemplateGroupTO)
}
