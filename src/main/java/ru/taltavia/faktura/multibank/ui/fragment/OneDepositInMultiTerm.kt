package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.taltavia.faktura.multibank.model.DepositProduct

/** One page of a deposit with several terms: the deposit's name and the terms of the page's [position]. */
class OneDepositInMultiTerm : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val deposit = requireArguments().getParcelable<DepositProduct>(DEPOSIT)
        val position = requireArguments().getInt(POSITION)
        return TextView(inflater.context).apply {
            setPadding(32, 32, 32, 32)
            text = listOfNotNull(deposit?.name, deposit?.terms?.getOrNull(position)?.toString()).joinToString("\n")
        }
    }

    companion object {
        private const val DEPOSIT = "deposit"
        private const val POSITION = "position"

        @JvmStatic
        fun singleCurrency(deposit: DepositProduct, position: Int) = OneDepositInMultiTerm().apply {
            arguments = Bundle().apply {
                putParcelable(DEPOSIT, deposit)
                putInt(POSITION, position)
            }
        }
    }
}
