package ru.taltavia.faktura.multibank.ui.fragment.webwiew_fragment

/** The in-app web page's view model (Koin): tells the app which screen is shown after a back step. */
interface IWebViewFragmentViewModel {
    fun updateElementsVisibility(currentScreenTag: String)
}
