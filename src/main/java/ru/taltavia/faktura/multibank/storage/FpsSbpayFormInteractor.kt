/*
 * Holds the current FpsSbpayForm, which get streams and value reads synchronously. value returns
 * null until update has been called.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.model.FpsSbpayForm

internal class FpsSbpayFormInteractor : IFpsSbpayFormInteractor {
    private val item = BehaviorSubject.create<FpsSbpayForm>()
    override fun update(fpsSbpayForm: FpsSbpayForm) = item.onNext(fpsSbpayForm)
    override fun get(): Observable<FpsSbpayForm> = item
    override fun value(): FpsSbpayForm? = item.value
}
