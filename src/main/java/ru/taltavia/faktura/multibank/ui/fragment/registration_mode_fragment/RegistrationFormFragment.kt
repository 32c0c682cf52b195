package ru.taltavia.faktura.multibank.ui.fragment.registration_mode_fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.model.RegistrationSettings
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment

/** A registration page of the registration-mode pager, for one registration mode of the bank. */
class RegistrationFormFragment : BaseFragment() {
    companion object {
        private const val MODE = "registration_mode"
        private const val SETTINGS = "registration_settings"

        @JvmStatic
        fun newInstance(mode: Int, registrationSettings: RegistrationSettings) = RegistrationFormFragment().apply {
            arguments = Bundle().apply {
                putInt(MODE, mode)
                putParcelable(SETTINGS, registrationSettings)
            }
        }
    }
}
