package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor
import javax.inject.Inject

/** The charges of the subscription chosen in the list; the notes of the one opened go to payment. */
@HiltViewModel
class ChargeSubscriptionViewModel @Inject constructor(
    selectedSubscriptionInteractor: SelectedSubscriptionInteractor,
    private val selectedSubscriptionNotesInteractor: SelectedSubscriptionNotesInteractor
) : ViewModel() {

    val subscriptionId: LiveData<String?> = selectedSubscriptionInteractor.get()

    fun selectCharge(notes: String?) = selectedSubscriptionNotesInteractor.update(notes)
}
