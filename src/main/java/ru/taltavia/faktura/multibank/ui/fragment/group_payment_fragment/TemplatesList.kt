package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

import ru.taltavia.faktura.multibank.model.Template

/** The templates the server created (json/addTemplatesByAbonents). */
data class TemplatesList(val templates: List<Template> = emptyList())
