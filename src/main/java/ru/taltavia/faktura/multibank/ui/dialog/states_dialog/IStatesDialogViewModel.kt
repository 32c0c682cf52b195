package ru.taltavia.faktura.multibank.ui.dialog.states_dialog

import androidx.lifecycle.LiveData
import ru.taltavia.faktura.multibank.model.PfmOperation

/** The operation whose payment states the states dialog shows. */
interface IStatesDialogViewModel {
    fun pfmOperationData(): LiveData<PfmOperation>
}
