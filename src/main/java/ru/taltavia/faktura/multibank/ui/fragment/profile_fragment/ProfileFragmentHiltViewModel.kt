package ru.taltavia.faktura.multibank.ui.fragment.profile_fragment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import ru.taltavia.faktura.multibank.storage.CustomFlagSecureInteractor

class ProfileFragmentHiltViewModel @Inject constructor(
    private val customFlagSecureInteractor: CustomFlagSecureInteractor
) : ViewModel() {

    /** True while a screen has turned FLAG_SECURE on by itself; the profile then keeps it. */
    fun isCustomFlagSecure(): Boolean = customFlagSecureInteractor.isCustom
}
