package ru.taltavia.faktura.multibank.ui

/**
 * A screen drawn without the activity's toolbar and bottom bars.
 */
interface FullScreen {
    fun isFullScreen(): Boolean
}
