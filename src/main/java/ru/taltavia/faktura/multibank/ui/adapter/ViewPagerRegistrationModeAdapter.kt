/*
 * Supplies the pages of the registration mode pager, one per entry in modes, titled by the same
 * position in titles, which must be at least as long as modes. When registrationSetting is null
 * every position shows a login page. Otherwise the position equal to loginPageNumber shows login,
 * and every other position shows a registration form for modes[position] with the settings passed
 * in.
 */
package ru.taltavia.faktura.multibank.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import ru.taltavia.faktura.multibank.model.RegistrationSettings
import ru.taltavia.faktura.multibank.ui.fragment.login_fragment.LoginFragment
import ru.taltavia.faktura.multibank.ui.fragment.registration_mode_fragment.RegistrationFormFragment

class ViewPagerRegistrationModeAdapter(
    private val modes: List<Int>,
    private val titles: List<String>,
    private val registrationSetting: RegistrationSettings?,
    private val loginPageNumber: Int,
    fragmentManager: FragmentManager

) : FragmentPagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val loginFragment: Fragment

        // Without settings no form can be built, so every position falls back to the login page,
        // even when modes lists several entries.
        if (registrationSetting == null) {
            loginFragment = getLoginFragment()
        } else {
            loginFragment = if (position == loginPageNumber) {
                getLoginFragment()
            } else {
                RegistrationFormFragment.newInstance(modes[position], registrationSetting)
            }

        }

        return loginFragment
    }

    override fun getCount(): Int {
        return modes.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    private fun getLoginFragment(): Fragment {
        // The login page receives the pager's page count, which is modes.size.
        return LoginFragment.newInstance(count)
    }
}
