package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment

import ru.taltavia.faktura.multibank.model.FoundService
import ru.taltavia.faktura.multibank.model.Template

/** The services found at a group's address and the templates that already pay them. */
data class ServicesAndTemplates(
    val services: List<FoundService>? = null,
    val templates: List<Template>? = null
)
