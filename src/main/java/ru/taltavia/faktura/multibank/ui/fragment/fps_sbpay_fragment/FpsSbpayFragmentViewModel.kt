package ru.taltavia.faktura.multibank.ui.fragment.fps_sbpay_fragment

import io.reactivex.Observable
import ru.taltavia.faktura.multibank.model.FpsSbpayForm
import ru.taltavia.faktura.multibank.storage.IFpsSbpayFormInteractor

/** The SBPay screen's state: the form kept by its interactor. */
class FpsSbpayFragmentViewModel(
    private val formInteractor: IFpsSbpayFormInteractor
) : IFpsSbpayFragmentViewModel {

    override fun sbpayForm(): Observable<FpsSbpayForm> = formInteractor.get()
}
