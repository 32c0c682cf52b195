package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment

/** The colours a group may take (json/getTemplateGroupAvailableValues). */
data class TemplateGroupAvailableValues(val colors: List<String> = emptyList())
