package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.InfoObjectForBody

/**
 * Request body of json/setTemplateGroup: creates a group (id = null) or replaces the templates of
 * the group with that id.
 */
data class SetTemplateGroupRequestBody constructor(
    @Transient val code: String? = null,
    val infoString: String? = null,
    val color: String? = null,
    val iconName: String? = null,
    val templateIds: List<String>,
    val activateNow: Boolean,
    val id: Long?,
    val info: InfoObjectForBody = InfoObjectForBody.newInstance(code)
)
