/*
 * Passes the screen tag from WebViewFragment's back handling straight to the current-screen-tag
 * interactor's update, with no other logic.
 */
package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

import ru.taltavia.faktura.multibank.storage.ICurrentScreenTagInteractor

class WebViewFragmentViewModel(
    private val currentScreenTagInteractor: ICurrentScreenTagInteractor
) : IWebViewFragmentViewModel {

    override fun updateElementsVisibility(currentScreenTag: String) {
        currentScreenTagInteractor.update(currentScreenTag)
    }
}
