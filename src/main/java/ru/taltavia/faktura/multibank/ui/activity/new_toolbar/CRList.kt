/*
 * Empty list of fragment names for CR, so no name ever matches it.
 */
package ru.taltavia.faktura.multibank.ui.activity.new_toolbar

val CR_LIST =
    emptyList<String>()
