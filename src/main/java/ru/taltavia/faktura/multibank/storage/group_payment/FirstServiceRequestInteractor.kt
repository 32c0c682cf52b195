/*
 * Acts as a one-shot flag. initGroupPayClear() raises it, and the next value() call returns true
 * and lowers it, so later calls return false.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FirstServiceRequestInteractor @Inject constructor() {

    private var isFirstRequest = false

    fun value(): Boolean {
        val value = isFirstRequest
        isFirstRequest = false
        return value
    }

    fun initGroupPayClear() {
        isFirstRequest = true
    }
}
