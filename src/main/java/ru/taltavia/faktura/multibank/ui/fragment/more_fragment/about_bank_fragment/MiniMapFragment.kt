/*
 * A map fragment that uses the smaller sliding_map_mini layout and can be tied to one bank through
 * its arguments. newInstance stores a bank name and a BIC. getMapBankInfo then looks the bank up
 * through BanksHelper.getLastSelectedBank when the BIC key is present, and otherwise falls back to
 * the parent's result.
 */
package ru.taltavia.faktura.multibank.ui.fragment.more_fragment.about_bank_fragment

import android.os.Bundle
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.map.AddressesMapFragment
import ru.taltavia.faktura.multibank.model.MapBankInfo

internal class MiniMapFragment : AddressesMapFragment() {

    override fun getMapBankInfo(): MapBankInfo? {
        // Only the BIC key is checked, so a missing name is passed on as null.
        if (arguments != null && requireArguments().containsKey(BIC_KEY)) {
            return BanksHelper.getLastSelectedBank(
                requireArguments().getString(
                    BANK_NAME_KEY
                ), requireArguments().getString(BIC_KEY)
            )
        }
        return super.getMapBankInfo()
    }

    override fun getLayout(): Int = R.layout.sliding_map_mini

    companion object {

        const val BANK_NAME_KEY = "bankNameKey"
        const val BIC_KEY = "bicKey"

        /**
         * These keys must match the ones read in getMapBankInfo, or the fragment falls back to the
         * parent's bank info.
         */
        fun newInstance(bankName: String, bic: String): MiniMapFragment {
            val fragment = MiniMapFragment()

            val args = Bundle()
            args.putString(BANK_NAME_KEY, bankName)
            args.putString(BIC_KEY, bic)
            fragment.arguments = args

            return fragment
        }
    }
}
