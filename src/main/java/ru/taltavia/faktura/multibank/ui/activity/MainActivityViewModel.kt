/*
 * Exposes the main activity's UI state as LiveData. Each stream is read from an interactor's
 * Observable, turned into a Flowable that keeps only the latest item, and wrapped with
 * LiveDataReactiveStreams. The update methods write screen tags and bank names into their
 * interactors, and the streams built on those interactors re-emit. Each call or property access
 * builds a new LiveData, so observers should hold on to the instance they got. Login state and
 * payment visibility are plain synchronous reads.
 */
package ru.taltavia.faktura.multibank.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.storage.IAuthBarVisibilityInteractor
import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor
import ru.taltavia.faktura.multibank.storage.ILoggedInteractor
import ru.taltavia.faktura.multibank.storage.INavigationBarVisibilityInterator
import ru.taltavia.faktura.multibank.storage.ISelectedBankNameInteractor
import ru.taltavia.faktura.multibank.util.FakturaApp

class MainActivityViewModel(
    private val navigationBarVisibilityInterator: INavigationBarVisibilityInterator,
    private val authBarVisibilityInteractor: IAuthBarVisibilityInteractor,
    private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
    private val selectedBankNameInteractor: ISelectedBankNameInteractor,
    private val loggedInteractor: ILoggedInteractor
) : IMainActivityViewModel {
    /**
     * Because this is a getter, each access builds a separate LiveData over a fresh subscription.
     */
    override val navigationBarVisibility: LiveData<Boolean>
        get() = LiveDataReactiveStreams.fromPublisher(
            navigationBarVisibilityInterator.get()
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * Only stores the tag. The selected-item streams below map that same tag stream.
     */
    override fun updateElementsVisibility(currentScreenTag: String) {
        currentScreenTagInteractor.update(currentScreenTag)
    }

    override fun getAuthBarVisibility(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(
            authBarVisibilityInteractor.get()
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * Each screen tag is mapped through navigationBarSelectedItemFunction to an Int.
     */
    override fun currentNavigationBarSelectedItem(): LiveData<Int> {
        return LiveDataReactiveStreams.fromPublisher(
            currentScreenTagInteractor.get()
                .map(::navigationBarSelectedItemFunction)
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    override fun currentAuthMenuSelectedItem(): LiveData<Int> {
        return LiveDataReactiveStreams.fromPublisher(
            currentScreenTagInteractor.get()
                .map(::authMenuSelectedItemFunction)
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * combineLatest emits only once both bars have emitted at least once, then again on each
     * change of either bar.
     */
    override fun bottomMenuDividerVisibilityData(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(
            Observable.combineLatest(
                navigationBarVisibilityInterator.get(),
                authBarVisibilityInteractor.get(),
                ::bottomMenuDividerVisibilityFunction
            )
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    /**
     * Both inputs act only as triggers, and their values are ignored. Each emission re-reads the
     * selected bank from BanksHelper.
     */
    override fun getChatVisibility(): LiveData<Boolean> {
        return LiveDataReactiveStreams.fromPublisher(
            Observable.combineLatest(
                navigationBarVisibilityInterator.get(),
                selectedBankNameInteractor.get()
            ) { _, _ ->
                if (FakturaApp.isAutobank()) return@combineLatest false
                // Stays false when no bank is selected or the bank has no settings.
                var isChatEnabled = false
                val bank = BanksHelper.getSelectedBank()
                if (bank != null) {
                    val bankSettingInfo = bank.settings
                    if (bankSettingInfo != null) {
                        isChatEnabled = bankSettingInfo.isChatEnabled
                    }
                }
                return@combineLatest isChatEnabled
            }
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }

    override fun updateSelectedBankName(selectedBankName: String) {
        selectedBankNameInteractor.update(selectedBankName)
    }

    /**
     * Read from loggedInteractor on every access. IntentHelper checks it to decide whether an
     * intent is consumed.
     */
    override val isLogged: Boolean
        get() = loggedInteractor.value()

    /**
     * Payments are hidden only in the autobank build.
     */
    override fun getPaymentVisibility(): Boolean {
        return !FakturaApp.isAutobank()
    }


    /**
     * Int item indexes numbered 0 to 4 in declaration order.
     */
    companion object {
        const val MAIN_PAGE = 0
        const val OPERATIONS = 1
        const val PAYMENTS_WITH_TEMPLATE = 2
        const val CHAT = 3
        const val MORE = 4
    }
}
