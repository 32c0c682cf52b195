/*
 * Backs the product detail screen by keeping the selected product and its action, settings,
 * card-info and paying-product lists in shared interactors, and by asking the server for a frame
 * URL when a frame call point is tapped. setActionsList merges the frame call points that fit the
 * selected product into the action list, right after the info group title, before storing it.
 * callFrame runs one request at a time on the IO dispatcher and reports Progress, Success or Error
 * through a shared flow, which the screen observes as LiveData. setActionsList and callFrame both
 * read the selected product, so selectProduct must be called first.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.java.standalone.KoinJavaComponent
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.AccountCode
import ru.taltavia.faktura.multibank.model.Card
import ru.taltavia.faktura.multibank.model.CardLoanInfo
import ru.taltavia.faktura.multibank.model.Currency
import ru.taltavia.faktura.multibank.model.Deposit
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.model.Icon
import ru.taltavia.faktura.multibank.model.Loan
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.model.SimpleImgAndTextRecourseModel
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.frame_call_point.CallFramePointResult
import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointRepository
import ru.taltavia.faktura.multibank.network.frame_call_point.FrameCallPointResponse
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.PayProductSelectedFromFinanceInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductActionListInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductCardInfoInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductInteractor
import ru.taltavia.faktura.multibank.storage.selected_product.SelectedProductSettingsListInteractor
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.utils.FakturaLog
import javax.inject.Inject

class ProductDetailViewModel @Inject constructor(
    private val payProductSelectedFromFinanceInteractor: PayProductSelectedFromFinanceInteractor,
    private val selectedProductActionListInteractor: SelectedProductActionListInteractor,
    private val selectedProductSettingsListInteractor: SelectedProductSettingsListInteractor,
    private val selectedProductCardInfoInteractor: SelectedProductCardInfoInteractor,
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor,
    private val selectedProductInteractor: SelectedProductInteractor,
    private val frameCallPointRepository: FrameCallPointRepository,
) : ViewModel() {

    /**
     * Holds the coroutine started by callFrame so that a newer call can cancel a request that is
     * still running.
     */
    private var job: Job? = null

    /**
     * Resolved lazily from Koin on first access and used only by updateFinances.
     */
    private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor by KoinJavaComponent.inject(IGetMyFinancesPageInteractor::class.java)

    /**
     * There is no replay and one extra slot with DROP_OLDEST, so tryEmit never suspends or fails.
     * If the collector lags, for example Progress is still uncollected when Success arrives, the
     * older value is dropped. A collector that subscribes late sees nothing emitted before it
     * subscribed.
     */
    val flow = MutableSharedFlow<CallFramePointResult>(0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun selectProduct(product: Product) {
        selectedProductInteractor.update(product)
    }

    fun setPayProductFromFinance(payProductsAccountForPay: ArrayList<PayProduct>) =
            payProductSelectedFromFinanceInteractor.update(payProductsAccountForPay)

    /**
     * Returns the card info list last stored through setInfoList.
     */
    fun getCardInfoList() = selectedProductCardInfoInteractor.value()

    /**
     * Each call returns a new LiveData that collects the flow only while it has active observers,
     * so results emitted while nothing observes are lost.
     */
    fun callFrameResultData() = flow.asLiveData()

    fun callFrame(frameCallPoint: FrameCallPoint) {
        // Cancelling first keeps a slow earlier request from emitting a result after the newer
        // tap.
        job?.cancel()
        // Progress is emitted synchronously, before the request coroutine starts.
        flow.tryEmit(CallFramePointResult.Progress)
        job = viewModelScope.launch(Dispatchers.IO) {
            try {
                val params = ApiProvider.generateCommonInfo()

                // With no selected product, the request is sent without productId and id.
                selectedProductInteractor.value()?.let { product ->
                    params["productId"] = getProductId(frameCallPoint, product)
                    params["id"] = frameCallPoint.id.toString()
                }

                // Any response type other than the two handled here emits nothing after Progress.
                when (val response = frameCallPointRepository.getBankUrl(params)) {
                    is FrameCallPointResponse.BankApiUrlResponse -> {
                        // A response with an empty URL is reported as error -101 with the remote
                        // error text.
                        if (response.url.isNotEmpty()) {
                            flow.tryEmit(CallFramePointResult.Success(response.url, response.openMode))
                        } else {
                            FakturaLog.d("fcp_", "empty url")
                            flow.tryEmit(CallFramePointResult.Error(CustomRequestException(-101, R.string.error_open_frame.getStringFromRemote())))
                        }
                    }
                    is FrameCallPointResponse.FrameCallPointApiResponse -> {
                        try {
                            // If processErrors throws CustomRequestException, that exception is
                            // emitted as Error. If it returns normally, nothing further is
                            // emitted.
                            ErrorHandler.processErrors(response.response.raw)
                        } catch (exception: CustomRequestException) {
                            flow.tryEmit(CallFramePointResult.Error(exception))
                        }
                    }
                    else -> {}
                }
            } catch (ex: CancellationException) {
                // Rethrown so that cancellation by a newer callFrame or by clearing the ViewModel
                // ends the coroutine instead of reaching the generic catch and being reported as
                // an error.
                throw ex
            } catch (ex: Exception) {
                FakturaLog.d("fcp_", ex.message)
                // Any other failure, including one from building params, becomes the same generic
                // error -101.
                flow.tryEmit(CallFramePointResult.Error(CustomRequestException(-101, R.string.error_open_frame.getStringFromRemote())))
            }
        }
    }

    /**
     * For LOAN call points the loan's productId is sent: the account's loan for an Account, and
     * the loan of the card's account for a Card. Every other product or point type sends the
     * product's own productId.
     */
    private fun getProductId(frameCallPoint: FrameCallPoint, product: Product): String {
        val productId = if (frameCallPoint.callPointType == "LOAN") {
            when (product) {
                is Account -> {
                    product.loan.productId
                }
                is Card -> {
                    product.account.loan.productId
                }
                else -> product.productId
            }
        } else {
            product.productId
        }

        return productId
    }

    /**
     * Works on a copy, so the caller's list is never changed. Products of other types, or no
     * selection at all, return the copy unchanged.
     */
    private fun addFrameCallPoints(actionList: ArrayList<SimpleImgAndTextRecourseModel>): ArrayList<SimpleImgAndTextRecourseModel> {
        val newList = arrayListOf<SimpleImgAndTextRecourseModel>()
        newList.addAll(actionList)

        val frameCallPointsList = frameCallPointsListInteractor.value()

        selectedProductInteractor.value()?.let { selectedProduct ->

            when (selectedProduct) {
                is Account -> {
                    addFrameCallPoint(frameCallPointsList, newList, selectedProduct, "ACC")
                }
                is Card -> {
                    addFrameCallPoint(frameCallPointsList, newList, selectedProduct, "CARD")
                }
                is Deposit -> {
                    addFrameCallPoint(frameCallPointsList, newList, selectedProduct, "DEPOSIT")
                }
                is Loan -> {
                    addFrameCallPoint(frameCallPointsList, newList, selectedProduct, "LOAN")
                }
            }
        }

        return newList
    }

    /**
     * sortedBy is stable and ascending, so ACC or CARD points come before LOAN points and keep
     * their original order within each group.
     */
    private fun getPriority(callPointType: String): Int {
        return if (callPointType == "LOAN") {
            2
        } else {
            1
        }
    }

    /**
     * Accounts and cards also receive LOAN points, because either may carry a loan. Deposits and
     * loans receive only points of their own type, unsorted. Type matching in these filters
     * ignores case.
     */
    private fun addFrameCallPoint(frameCallPointsList: ArrayList<FrameCallPoint>, newList: ArrayList<SimpleImgAndTextRecourseModel>, selectedProduct: Product, callPointType: String) {

        val filteredFrameCallPointsList = if (callPointType == "ACC") {
            frameCallPointsList.filter { it.callPointType.equals("ACC", true) || it.callPointType.equals("LOAN", true) }.sortedBy {
                getPriority(it.callPointType)
            }
        } else if (callPointType == "CARD") {
            frameCallPointsList.filter { (it.callPointType.equals("CARD", true) || it.callPointType.equals("LOAN", true)) }.sortedBy {
                getPriority(it.callPointType)
            }
        } else {
            frameCallPointsList.filter { (it.callPointType.equals(callPointType, true)) }
        }

        if (filteredFrameCallPointsList.isNotEmpty()) {
            // Frame call points are inserted right after the info group title
            val index = newList.indexOfFirst {
                // If there is no info group title, indexOfFirst returns -1, the index becomes 0,
                // and the points go to the head of the list.
                it.groupTitleId == R.string.info
            } + 1

            // Every point is inserted at the same index, so walking the list in reverse keeps the
            // filtered order. Example: [ACC1, ACC2, LOAN1] is inserted as LOAN1, ACC2, ACC1 and
            // ends up as ACC1, ACC2, LOAN1 after the title.
            filteredFrameCallPointsList.reversed().forEach { frameCallPoint ->
                if (!frameCallPoint.productId.isNullOrEmpty()) {
                    // A point with a productId is bound to one product and is shown only if its
                    // productId equals the id derived here. For a Card CARD point, "AC_123" gives
                    // "123", and a productId without "AC_" is used whole. A missing loan gives the
                    // string "null".
                    val productId = when (selectedProduct) {
                        is Account -> {
                            if (frameCallPoint.callPointType == "LOAN") {
                                selectedProduct.loan?.id.toString()
                            } else {
                                selectedProduct.id.toString()
                            }
                        }
                        is Card -> {
                            when (frameCallPoint.callPointType) {
                                "CARD" -> {
                                    selectedProduct.productId.substringAfter("AC_")
                                }
                                "LOAN" -> {
                                    selectedProduct.account.loan?.id.toString()
                                }
                                else -> {
                                    selectedProduct.id.toString()
                                }
                            }
                        }
                        else -> {
                            selectedProduct.id.toString()
                        }
                    }

                    if (frameCallPoint.productId == productId) {
                        newList.add(
                                index,
                                SimpleImgAndTextRecourseModel.createFrameCallPoint(
                                        Icon(frameCallPoint.iconCallPointName),
                                        frameCallPoint.callPointName,
                                        null,
                                        frameCallPoint
                                )
                        )
                    }
                } else {
                    // A point without a productId applies to any matching product. For an Account
                    // or Card, a LOAN point is added only when a loan is present, while an ACC or
                    // CARD point is always added. Deposits and loans take every filtered point.
                    val canAdd = when (selectedProduct) {
                        is Account -> {
                            if (selectedProduct.loan != null && frameCallPoint.callPointType.equals("LOAN", true)) {
                                true
                            } else if (!frameCallPoint.callPointType.equals("ACC", true)) {
                                false
                            } else {
                                true
                            }
                        }
                        is Card -> {
                            if (selectedProduct.account.loan != null && frameCallPoint.callPointType.equals("LOAN", true)) {
                                true
                            } else if (!frameCallPoint.callPointType.equals("CARD", true)) {
                                false
                            } else {
                                true
                            }
                        }
                        else -> {
                            true
                        }
                    }

                    if (canAdd) {
                        newList.add(
                            index,
                            SimpleImgAndTextRecourseModel.createFrameCallPoint(
                                Icon(frameCallPoint.iconCallPointName),
                                frameCallPoint.callPointName,
                                null,
                                frameCallPoint
                            )
                        )
                    }
                }
            }
        }
    }

    fun setActionsList(actionsList: ArrayList<SimpleImgAndTextRecourseModel>) {
        // Reads the selected product while merging, so the stored list depends on the last
        // selectProduct call.
        selectedProductActionListInteractor.update(addFrameCallPoints(actionsList))
    }

    fun getActionsList() = selectedProductActionListInteractor.get()

    fun getSettingsList() = selectedProductSettingsListInteractor.get()

    fun setSettingsList(settingsList: ArrayList<SimpleImgAndTextRecourseModel>) =
            selectedProductSettingsListInteractor.update(settingsList)

    /**
     * Each code becomes one CardLoanInfo carrying the shared currency, its parsed double value,
     * raw value and type. An empty codes list stores an empty info list.
     */
    fun setInfoList(codes: ArrayList<AccountCode>, currency: Currency) {
        val infoList = arrayListOf<CardLoanInfo>()
        codes.forEach {
            infoList.add(CardLoanInfo(it.name, it.getDoubleValue(), currency, null, it.value, it.type))
        }
        selectedProductCardInfoInteractor.update(infoList)
    }

    /**
     * Triggers a refresh of the finances page through the Koin-provided interactor.
     */
    fun updateFinances() =
            getMyFinancesPageInteractor.update()

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, which also cancels any running
     * callFrame job.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
