/*
 * Implements IFreeDocTypeViewModel by passing getSentDocs straight through to the notifications
 * interactor's getFreeDocs. Errors and cancellation reach the caller unchanged, and the caller
 * shows them in a toast.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Documents
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.NotificationsInteractor

/** The documents list comes from the notifications screen's interactor (json/getFreeDocs). */
class FreeDocTypesViewModel(private val interactor: NotificationsInteractor) : ViewModel(), IFreeDocTypeViewModel {

    override suspend fun getSentDocs(): List<Documents.Doc> = interactor.getFreeDocs()
}
