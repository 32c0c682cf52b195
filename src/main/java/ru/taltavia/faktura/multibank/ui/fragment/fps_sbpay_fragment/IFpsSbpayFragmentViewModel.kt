package ru.taltavia.faktura.multibank.ui.fragment.fps_sbpay_fragment

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.FpsSbpayForm

interface IFpsSbpayFragmentViewModel {
    /** The SBPay form the server sent, the latest one first for a new subscriber. */
    fun sbpayForm(): Observable<FpsSbpayForm>
}
