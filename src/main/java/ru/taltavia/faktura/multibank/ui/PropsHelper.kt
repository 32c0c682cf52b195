package ru.taltavia.faktura.multibank.ui

import android.view.ViewGroup
import ru.taltavia.faktura.multibank.ui.view.PropsView

/**
 * Adds the rows of an operation's requisites to [container], one titled [PropsView] a row;
 * [withDivider] is handed to each row.
 */
class PropsHelper(private val container: ViewGroup, private val withDivider: Boolean) {

    fun addPropsView(title: Int, value: String?): PropsView =
        PropsView(container, false, withDivider).setValues(title, value)
}
