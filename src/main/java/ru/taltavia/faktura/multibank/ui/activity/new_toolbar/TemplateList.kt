/*
 * Fragment class names of the template and template group screens, kept as plain strings.
 */
package ru.taltavia.faktura.multibank.ui.activity.new_toolbar

val TEMPLATE_LIST =
    listOf(
        "TemplatesFragment",
        "CreateTemplateGroupFragment",
        "TemplateGroupViewFragment",
        "TemplateGroupPayFragment",
        "EditTemplatesGroupFragment",
        "TemplateSettingsFragment",
    )
