/*
 * Keeps one app-wide counter that starts at 0: increase() adds one, value() reads it, and clear()
 * sets it back to 0.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentNumberOfSelectedServiceInteractor @Inject constructor() {

    private var currentNumber = 0

    fun value() = currentNumber

    fun clear() {
        currentNumber = 0
    }

    fun increase() {
        currentNumber++
    }
}
