/*
 * Derives bottom navigation visibility from two streams, the current screen tag and the logged
 * flag, and recomputes whenever either one emits.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class NavigationBarVisibilityInterator(
    private val currentScreenTagInteractor: ICurrentScreenTagInteractor,
    private val loggedInteractor: ILoggedInteractor
) : INavigationBarVisibilityInterator {

    override fun get(): Observable<Boolean> {
        // combineLatest emits nothing until both sources have emitted once; e.g. with the tag
        // "MoreFragment" but no logged value yet, no visibility is produced.
        return Observable.combineLatest(
            currentScreenTagInteractor.get(),
            loggedInteractor.get(),
            BiFunction { currentScreenTag: String, logged: Boolean ->
                // Bottom menu is shown only to a logged user on the main screens
                logged && currentScreenTag in FRAGMENTS_WHERE_NEED_SHOW_BOTTOM_NAVIGATION_MENU
            }
        )
    }

    companion object {
        /**
         * Tags are matched by exact string equality, so a screen tag must equal one of these
         * names.
         */
        val FRAGMENTS_WHERE_NEED_SHOW_BOTTOM_NAVIGATION_MENU = listOf(
            "MainPageFragment",
            "OperationsFragment",
            "PaymentsWithTemplatesFragment",
            "ChatFragment",
            "MoreFragment"
        )
    }
}
