/*
 * Prompts the user to strengthen device security and, on request, opens the most specific settings
 * screen that the OS version and hardware allow. onCreateView logs an analytics event, inflates
 * the layout once and wires three buttons. Only the settings button launches anything, and every
 * button then calls onBackPressed.
 */
package ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import ru.taltavia.faktura.multibank.databinding.FragmentIncreaseDeviceSecurityBinding
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

class IncreaseDeviceSecurityFragment : BaseFragment() {

    companion object {
        @JvmStatic fun newInstance(): IncreaseDeviceSecurityFragment {
            val fragment = IncreaseDeviceSecurityFragment()
            return fragment
        }
    }

    private var binding: FragmentIncreaseDeviceSecurityBinding? = null
    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Analytics.logEvent("create_key_couple_increase_security")
        if (binding == null) {
            binding = FragmentIncreaseDeviceSecurityBinding.inflate(inflater, container, false)
        }
        initUi()

        return binding?.root
    }

    fun initUi() {
        binding!!.toSettingsIncreaseSecurityButton.setOnClickListener {
            setPassword()
            onBackPressed()
        }
        binding!!.skipIncreaseSecurityButton.setOnClickListener { onBackPressed() }
        binding!!.increaseSecurityCloseButton.setOnClickListener { onBackPressed() }
    }


    private fun setPassword() {
        // Uses the possible type rather than the available one, so hardware without enrolled
        // credentials still leads to the enrollment screen.
        val possibleAuthType = FControlAuthUtil.getPossibleAuthType(requireContext())
        // Branches are tried in order. API 30+ with a usable authenticator gets biometric
        // enrollment limited to that type, API 29+ gets a low-complexity new-password screen, API
        // 28 gets fingerprint enrollment, and older versions get the security settings. For
        // example, an API 30 device whose BIOMETRIC_STRONG check returns NONE_ENROLLED gets
        // ACTION_BIOMETRIC_ENROLL with BIOMETRIC_STRONG.
        val intent = when {
            possibleAuthType != NOTHING_ALLOWED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                        possibleAuthType)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD).putExtra(
                        DevicePolicyManager.EXTRA_PASSWORD_COMPLEXITY,
                        DevicePolicyManager.PASSWORD_COMPLEXITY_LOW)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Intent(Settings.ACTION_FINGERPRINT_ENROLL)
            }
            else -> {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            }
        }
        try {
            activityResultLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            activityResultLauncher.launch(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
