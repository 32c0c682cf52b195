/*
 * Maps each tag from the current-screen stream to whether the new toolbar shows: the result is
 * true if NewToolbar's list contains the tag itself or the tag with every "chtmpps" removed.
 */
package ru.taltavia.faktura.multibank.storage

import io.reactivex.Observable

import ru.taltavia.faktura.multibank.ui.activity.NewToolbar

class NewToolbarVisibilityInteractor(
    private val currentScreenTagInteractor: ICurrentScreenTagInteractor
) : INewToolbarVisibilityInteractor {
    override fun get(): Observable<Boolean> =
        currentScreenTagInteractor.get()
            .map { currentScreenTag ->
                (NewToolbar.FRAGMENTS_WHERE_NEED_SHOW_NEW_TOOLBAR.contains(currentScreenTag)) ||
                        (NewToolbar.FRAGMENTS_WHERE_NEED_SHOW_NEW_TOOLBAR.contains(currentScreenTag.replace("chtmpps", "")))
            }
}
