/*
 * Forwards the user's delete choice from the dialog to the group delete interactor.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.group_settings_fragment

import androidx.lifecycle.ViewModel

import javax.inject.Inject

import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.DeleteGroupInteractor
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.template_groop_view_fragment.GroupDeleteType

class DeleteGroupBottomSheetDialogViewModel @Inject constructor (private val deleteGroupInteractor: DeleteGroupInteractor) : ViewModel() {
    /**
     * This only passes the type through via update. Whatever reacts to the choice lives with the
     * interactor.
     */
    fun startDelete(deleteType: GroupDeleteType) {
        deleteGroupInteractor.update(deleteType)
    }
}
