package ru.taltavia.faktura.multibank.ui.activity

import androidx.lifecycle.LiveData

/**
 * State of the main activity's bars, derived from the screen on top and the login state.
 */
interface IMainActivityViewModel {
    val navigationBarVisibility: LiveData<Boolean>
    val isLogged: Boolean
    fun updateElementsVisibility(currentScreenTag: String)
    fun getAuthBarVisibility(): LiveData<Boolean>
    fun currentNavigationBarSelectedItem(): LiveData<Int>
    fun currentAuthMenuSelectedItem(): LiveData<Int>
    fun bottomMenuDividerVisibilityData(): LiveData<Boolean>
    fun getChatVisibility(): LiveData<Boolean>
    fun updateSelectedBankName(selectedBankName: String)
    fun getPaymentVisibility(): Boolean
}
