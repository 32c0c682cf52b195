/*
 * Gives the FPS screen its bank data and update actions. Four interactors are resolved lazily from
 * Koin, while the incident executor comes through the @Inject constructor. selectedBankData turns
 * the bank interactor's stream into LiveData and keeps only the latest item under backpressure.
 * The update methods pass their data on to the matching interactor. fpsCheckFramosIncidents copies
 * fpsFragment into the shared executor and then runs it, so fpsFragment must be set first or no
 * request is sent.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fps_fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import org.koin.java.standalone.KoinJavaComponent.inject
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.storage.IBankInteractor
import ru.taltavia.faktura.multibank.storage.IBankListInteractor
import ru.taltavia.faktura.multibank.storage.IDefaultPayeeBank
import ru.taltavia.faktura.multibank.storage.IGetMyFinancesPageInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

class FpsViewModel @Inject constructor(private val fpsCheckFramosIncidentsExecutor: FpsCheckFramosIncidentsExecutor) : ViewModel() {

    var fpsFragment: FpsFragment? = null

    /**
     * Resolved on first access, so Koin needs this binding registered before any method here uses
     * it.
     */
    private val bankInteractor: IBankInteractor by inject(IBankInteractor::class.java)

    private val bankListInteractor: IBankListInteractor by inject(IBankListInteractor::class.java)

    private val getMyFinancesPageInteractor: IGetMyFinancesPageInteractor by inject(IGetMyFinancesPageInteractor::class.java)

    private val defaultPayeeBank: IDefaultPayeeBank by inject(IDefaultPayeeBank::class.java)

    fun selectedBankData(): LiveData<SelectItem> {
        // Each call wraps the stream in a new LiveData, so callers should observe one instance
        // rather than call this repeatedly.
        return LiveDataReactiveStreams.fromPublisher(bankInteractor.get().toFlowable(BackpressureStrategy.LATEST))
    }

    fun updateBankList(banks: List<SelectItem>) {
        bankListInteractor.update(banks)
    }

    fun updateGetMyFinancesPageData() {
        getMyFinancesPageInteractor.update()
    }

    fun updateDefaultPayeeBank(defaultPayeeBankName: String?) {
        // A null name is sent as an empty string, so the interactor always gets a non-null value.
        defaultPayeeBank.update(defaultPayeeBankName ?: "")
    }

    fun fpsCheckFramosIncidents(identifierForLogs: IdentifierForLogs, isStartListener: Boolean) {
        // The executor is a singleton, so this overwrites a fragment set by any other caller
        // before the check runs.
        fpsCheckFramosIncidentsExecutor.fpsFragment = fpsFragment
        fpsCheckFramosIncidentsExecutor.execute(identifierForLogs, isStartListener)
    }
}
