/*
 * Holds one app-wide nullable order id: update() stores it, value() returns it, and clear() sets
 * it back to null, which is also its starting state.
 */
package ru.taltavia.faktura.multibank.storage.group_payment

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentOrderIdOfEditedServiceInteractor @Inject constructor() {

    private var orderId: Long? = null

    fun value() = orderId

    fun clear() {
        orderId = null
    }

    fun update(orderId: Long) {
        this.orderId = orderId
    }
}
