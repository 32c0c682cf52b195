/*
 * Holds an FpsSbpayForm for account management: update pushes it, get streams it, value reads it
 * or null.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.FpsSbpayForm

interface IFpsSbpayAccountManagementFormInteractor {
    fun update(fpsSbpayForm: FpsSbpayForm)
    fun get(): Observable<FpsSbpayForm>
    fun value(): FpsSbpayForm?
}
