/*
 * Holds the FpsSbpayForm used for account management in its own subject, apart from
 * FpsSbpayFormInteractor, so updates to one never reach the other.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.FpsSbpayForm

internal class FpsSbpayAccountManagementFormInteractor : IFpsSbpayAccountManagementFormInteractor {
    private val item = BehaviorSubject.create<FpsSbpayForm>()
    override fun update(fpsSbpayForm: FpsSbpayForm) = item.onNext(fpsSbpayForm)
    override fun get(): Observable<FpsSbpayForm> = item
    /**
     * Reads the last form synchronously. It is null before the first update.
     */
    override fun value(): FpsSbpayForm? = item.value
}
