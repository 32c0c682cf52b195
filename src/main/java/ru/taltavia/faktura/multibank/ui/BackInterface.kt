package ru.taltavia.faktura.multibank.ui

/**
 * A screen that handles back itself: true from [customBackBehaviour] means handled.
 */
interface BackInterface {
    fun customBackBehaviour(): Boolean
}
