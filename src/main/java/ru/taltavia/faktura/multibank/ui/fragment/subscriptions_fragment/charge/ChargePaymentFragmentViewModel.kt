package ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor
import javax.inject.Inject

/** Payment of one charge: the notes of the subscription it belongs to, shown on the form. */
@HiltViewModel
class ChargePaymentFragmentViewModel @Inject constructor(
    selectedSubscriptionNotesInteractor: SelectedSubscriptionNotesInteractor
) : ViewModel() {

    val notes: LiveData<String?> = selectedSubscriptionNotesInteractor.get()
}
