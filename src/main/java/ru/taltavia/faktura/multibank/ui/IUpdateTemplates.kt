package ru.taltavia.faktura.multibank.ui

import ru.taltavia.faktura.multibank.model.Template

/** A screen that takes the templates list once the templates request returns. */
interface IUpdateTemplates {
    fun updateTemplates(templates: ArrayList<Template>)
}
