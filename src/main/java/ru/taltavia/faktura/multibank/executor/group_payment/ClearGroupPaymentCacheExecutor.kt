/*
 * Resets the group-payment holders in one synchronous pass. Both lists get new empty ArrayLists,
 * the two counters are cleared, the pending group is set to null, and the state holder is told the
 * mode has ended. The executor is a singleton with no fields beyond the injected holders, so one
 * instance serves every reset.
 */
package ru.taltavia.faktura.multibank.executor.group_payment

import javax.inject.Inject
import javax.inject.Singleton
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentNumberOfSelectedServiceInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.CurrentOrderIdOfEditedServiceInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.DataOrderListInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.GroupPaymentStateInteractor
import ru.taltavia.faktura.multibank.storage.group_payment.SelectedPaymentItemsListInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.PreFinalSelectedGroupInteractor

/**
 * Forgets everything a group payment collected (chosen items, their orders, the counters, the
 * group being edited) and leaves group-payment mode.
 */
@Singleton
class ClearGroupPaymentCacheExecutor @Inject constructor(
    private val selectedPaymentItemsListInteractor: SelectedPaymentItemsListInteractor,
    private val dataOrderListInteractor: DataOrderListInteractor,
    private val currentNumberOfSelectedServiceInteractor: CurrentNumberOfSelectedServiceInteractor,
    private val currentOrderIdOfEditedServiceInteractor: CurrentOrderIdOfEditedServiceInteractor,
    private val preFinalSelectedGroupInteractor: PreFinalSelectedGroupInteractor,
    private val groupPaymentStateInteractor: GroupPaymentStateInteractor
) {
    fun execute() {
        selectedPaymentItemsListInteractor.update(arrayListOf())
        dataOrderListInteractor.update(arrayListOf())
        currentNumberOfSelectedServiceInteractor.clear()
        currentOrderIdOfEditedServiceInteractor.clear()
        preFinalSelectedGroupInteractor.update(null)
        // Leaving the mode comes last, after the data has been emptied. An exception in any
        // earlier step leaves the app still in group-payment mode.
        groupPaymentStateInteractor.finishGroupPaymentState()
    }
}
