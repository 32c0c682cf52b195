/*
 * Five holders arrive through the constructor and are cleared directly. Seven more are not held
 * but looked up from Koin each time execute runs, and each is either cleared or given an empty
 * value. The class keeps no state of its own between calls.
 */
package ru.taltavia.faktura.multibank.executor

import javax.inject.Inject
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.model.ProductsInfo
import ru.taltavia.faktura.multibank.storage.IBonusBalanceInteractor
import ru.taltavia.faktura.multibank.storage.IBonusTotalInteractor
import ru.taltavia.faktura.multibank.storage.ICardInteractor
import ru.taltavia.faktura.multibank.storage.IPfmOperationInteractor
import ru.taltavia.faktura.multibank.storage.IPhoneTransferSaveInteractor
import ru.taltavia.faktura.multibank.storage.IProductInfoInteractor
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.ITemplatesInteractor
import ru.taltavia.faktura.multibank.storage.bbo.PermalinkInteractor
import ru.taltavia.faktura.multibank.storage.change_password.BankSecurityPolicyInteractor
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor

/** On logout, forgets what the screens kept of the client's data. */
class ClearLiveDataCacheInteractor @Inject constructor(
    private val bankSecurityPolicyInteractor: BankSecurityPolicyInteractor,
    private val payProductSelectedFromFinanceInteractor: PayProductSelectedFromFinanceInteractor,
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor,
    private val permalinkInteractor: PermalinkInteractor,
    private val selectedProductInteractor: SelectedProductInteractor
) {
    /**
     * All twelve calls run one after another on the caller's thread. An exception from one of them
     * leaves every holder after it uncleared.
     */
    fun execute() {
        bankSecurityPolicyInteractor.clear()
        payProductSelectedFromFinanceInteractor.clear()
        frameCallPointsListInteractor.clear()
        permalinkInteractor.clear()
        selectedProductInteractor.clear()
        // The Koin holders: the templates (the next login has the payments tab ask again: completeLogin),
        // products, recent SBP phones, bonus, card and operation.
        KoinJavaComponent.get(ITemplatesInteractor::class.java).update(ArrayList())
        // GetFinancesExecutor sends its request without forceUpdate only while this holder's
        // accounts are null. What ProductsInfo.empty() gives for accounts therefore decides
        // whether the next finances screen loads again.
        KoinJavaComponent.get(IProductInfoInteractor::class.java).update(ProductsInfo.empty())
        KoinJavaComponent.get(IPhoneTransferSaveInteractor::class.java).clear()
        KoinJavaComponent.get(IBonusBalanceInteractor::class.java).clear()
        KoinJavaComponent.get(IBonusTotalInteractor::class.java).clear()
        KoinJavaComponent.get(ICardInteractor::class.java).clear()
        KoinJavaComponent.get(IPfmOperationInteractor::class.java).clear()
    }
}
