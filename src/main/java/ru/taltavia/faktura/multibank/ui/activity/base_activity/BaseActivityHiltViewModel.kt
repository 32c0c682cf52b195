/*
 * Gives the base activity a thin layer over session-wide storage and cache clearing: each method
 * forwards straight to one injected interactor or executor, and the only state kept here is one
 * flag the activity reads and writes itself.
 */
package ru.taltavia.faktura.multibank.ui.activity.base_activity

import androidx.lifecycle.ViewModel

import java.util.ArrayList

import javax.inject.Inject

import ru.taltavia.faktura.multibank.executor.ClearLiveDataCacheInteractor
import ru.taltavia.faktura.multibank.executor.group_payment.ClearGroupPaymentCacheExecutor
import ru.taltavia.faktura.multibank.model.FrameCallPoint
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor
import ru.taltavia.faktura.multibank.storage.main_page.NeedNotifyFinanceMainPageInteractor
import ru.taltavia.faktura.multibank.storage.open_bank_page.FrameCallPointsListInteractor

class BaseActivityHiltViewModel @Inject constructor(
    private val clearGroupPaymentCacheExecutor: ClearGroupPaymentCacheExecutor,
    private val clearLiveDataCacheInteractor: ClearLiveDataCacheInteractor,
    private val frameCallPointsListInteractor: FrameCallPointsListInteractor,
    private val needNotifyFinanceMainPageInteractor: NeedNotifyFinanceMainPageInteractor,
    private val customFlagSecureInteractor: CustomFlagSecureInteractor

) : ViewModel() {

    /**
     * Starts false; nothing in this class reads or changes it, so its meaning lies wholly with the
     * caller.
     */
    var possibleNeedCallPopBackStackMoreThanOnce: Boolean = false

    fun onLogout() {
        // The group payment cache is cleared before the live data cache; these two calls are all
        // the logout work done here.
        clearGroupPaymentCacheExecutor.execute()
        clearLiveDataCacheInteractor.execute()
    }

    fun saveFrameCallPoints(frameCallPoints: ArrayList<FrameCallPoint>) {
        frameCallPointsListInteractor.update(frameCallPoints)
    }

    fun notifyFinanceMainPage(needNotify: Boolean) {
        needNotifyFinanceMainPageInteractor.update(needNotify)
    }

    fun isCustomFlagSecure() = customFlagSecureInteractor.isCustom()

}
