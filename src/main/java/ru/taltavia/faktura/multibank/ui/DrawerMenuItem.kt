package ru.taltavia.faktura.multibank.ui

import androidx.fragment.app.Fragment

/**
 * A drawer menu entry: its text, icon, the screen it opens, and whether it is shown only to a
 * logged user.
 */
open class DrawerMenuItem(
    var name: Int,
    val icon: Int,
    var fragment: Class<out Fragment?>?,
    val onlyLogged: Boolean = false
)
