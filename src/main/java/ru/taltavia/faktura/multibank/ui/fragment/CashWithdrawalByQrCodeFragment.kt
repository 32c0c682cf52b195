package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment

/** Cash withdrawal at the bank's ATM by its QR code, for the card of the card screen. */
class CashWithdrawalByQrCodeFragment : BaseFragment() {

    override fun setTitle() {
        setTitle(R.string.withdraw_cash)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        CardDetailFragment.getCard(arguments)?.let { card ->
            content.addView(TextView(requireContext()).apply { text = card.name ?: card.number })
        }
        content.addView(TextView(requireContext()).apply { setText(R.string.cash_withdrawal_by_qr_hint) })
        return content
    }
}
