package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

/** A template to create from a service found for the group's address. */
data class TemplateByAbonent(
    val accNumber: String?,
    val serviceId: Long?,
    val instanceId: Long?,
    val defaultTemplateName: String?
)
