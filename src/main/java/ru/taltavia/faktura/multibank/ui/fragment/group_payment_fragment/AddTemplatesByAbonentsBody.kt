/*
 * Holds the body for adding templates by abonents; code is transient and serves only to build the
 * default info via InfoObjectForBody.newInstance.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

/**
 * Request body for adding new [TemplateByAbonent]
 */
data class AddTemplatesByAbonentsBody constructor(
        @Transient val code: String? = null,
        val requestObject: RequestObject? = null,
        val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
) {

    /**
     * addGroup is sent alongside the template list in one object.
     */
    data class RequestObject(val list: List<TemplateByAbonent>, val addGroup: Boolean)

}
