/*
 * Backs the subscriptions screen with a paged flow from the injected repository and with LiveData
 * for a settings form, a finance form and the load status. Each LiveData is mutable only inside
 * the ViewModel and exposed read-only through a getter. The paged flow is created on first request
 * and then reused for the life of the ViewModel.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.google.gson.Gson

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class SbpSubscriptionsListViewModel @Inject constructor(private val repository: SbpRepository) :
    ViewModel() {

    private lateinit var job: Job
    val gson: Gson = Gson()

    /**
     * The three states a load can be in, as published through statusLiveData.
     */
    sealed class LoadState {
        class Progress : LoadState()
        class Success : LoadState()
        class Error : LoadState()
    }

    private var settingsFormMutableLiveData = MutableLiveData<Bundle>()
    val settingsFormLiveData: LiveData<Bundle>
        get() = settingsFormMutableLiveData

    private var financeFormMutableLiveData = MutableLiveData<Bundle>()
    val financeLiveData: LiveData<Bundle>
        get() = financeFormMutableLiveData

    private var statusMutableLiveData = MutableLiveData<LoadState>()
    val statusLiveData: LiveData<LoadState>
        get() = statusMutableLiveData

    private lateinit var subscriptionsFlow: Flow<PagingData<SbpSubscription>>

    @ExperimentalPagingApi
    fun getSubscriptionsList(): Flow<PagingData<SbpSubscription>> {
        // Only the first call asks the repository for a flow. Later calls return the same
        // instance, so a recreated screen gets the existing flow instead of starting a new paging
        // stream.
        if (! ::subscriptionsFlow.isInitialized) {
            subscriptionsFlow = repository.getSubscriptionsList()
        }
        return subscriptionsFlow
    }
}
