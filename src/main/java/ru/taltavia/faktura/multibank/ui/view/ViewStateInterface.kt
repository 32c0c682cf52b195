package ru.taltavia.faktura.multibank.ui.view

/**
 * What a screen shows while a request runs: [progressShow] before, [progressHide] after.
 */
interface ViewStateInterface {
    fun progressShow()
    fun progressHide()
}
