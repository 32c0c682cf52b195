/*
 * Tracks whether group payment mode is on. It starts off, initGroupPaymentState() turns it on,
 * finishGroupPaymentState() turns it off, and value() reads it.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupPaymentStateInteractor @Inject constructor() {

    private var isGroupPayment = false

    fun value(): Boolean = isGroupPayment

    fun initGroupPaymentState() {
        isGroupPayment = true
    }

    fun finishGroupPaymentState() {
        isGroupPayment = false
    }
}
