package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor
import javax.inject.Inject

/** The list of charge subscriptions: remembers the one opened, for the charges screen. */
@HiltViewModel
class SubscriptionsFragmentViewModel @Inject constructor(
    private val selectedSubscriptionInteractor: SelectedSubscriptionInteractor
) : ViewModel() {

    fun selectSubscription(subscriptionId: String?) = selectedSubscriptionInteractor.update(subscriptionId)
}
