/*
 * Forwards the confirmed-payment screen's actions to separate interactors and exposes one
 * interactor stream as LiveData. Each interactor is resolved from Koin lazily, on first use of its
 * field, not when the view model is built. Most methods are one-line hand-offs that keep no state
 * of their own here.
 */
package ru.taltavia.faktura.multibank.ui.fragment.confirmed_payment_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel

import io.reactivex.BackpressureStrategy

import javax.inject.Inject

import org.koin.java.standalone.KoinJavaComponent.inject

import ru.taltavia.faktura.multibank.storage.IEventUpdateFinanceInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.IRightScenarioRateInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor

class ConfirmedPaymentFragmentViewModel @Inject constructor() : ViewModel() {

    private val rightScenarioRateInteractor by inject(IRightScenarioRateInteractor::class.java)

    private val phoneTransferSaveInteractor by inject(IPhoneTransferSaveInteractor::class.java)

    private val eventUpdateFinanceInteractor by inject(IEventUpdateFinanceInteractor::class.java)

    private val updateRecentContactsInteractor by inject(IUpdateRecentContactsInteractor::class.java)

    private val templatesInteractor by inject(ITemplatesInteractor::class.java)

    /**
     * The stream from get() becomes a Flowable that keeps only the newest item when the observer
     * lags. LiveDataReactiveStreams subscribes while the LiveData has active observers and cancels
     * when it has none. Each call builds a new LiveData with its own subscription.
     */
    fun isRightRateScenarioData(): LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(rightScenarioRateInteractor.get().toFlowable(BackpressureStrategy.LATEST))

    fun shouldUpdateRecentContacts() {
        updateRecentContactsInteractor.update()
    }

    fun savePhoneNumber(phoneNumber: String) {
        phoneTransferSaveInteractor.saveContact(phoneNumber)
    }

    /** A template saved from this screen: the templates screens load their list again. */
    fun needStartTemplatesRequest() {
        templatesInteractor.updateNeedStartRequest()
    }

    /**
     * Sends a Unit event through the finance-update interactor; the value carries no data, only
     * the fact that an update happened.
     */
    fun clickOkButton() {
        eventUpdateFinanceInteractor.update(Unit)
    }
}
