/*
 * Lists the pending orders and drives their joint confirmation. Each emission of the view model's
 * orders rebuilds the rows and enables Confirm only for a non-empty list. Confirm and Cancel both
 * call confirm; Cancel passes cancel = true and no code. The result LiveData then updates the
 * controls. An error whose code is Request.NEED_CODE reveals the code field, and success hides all
 * three controls.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.pre_final_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.request.Request

/**
 * The orders a group payment's forms created; they are confirmed together (with the one-time code
 * once the bank asks for it) or cancelled together.
 */
@AndroidEntryPoint
class PreFinalServiceListFragment : Hilt_PreFinalServiceListFragment() {

    private val viewModel: PreFinalServiceListFragmentViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pre_final_service_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.preFinalOrders)
        val code = view.findViewById<EditText>(R.id.preFinalCode)
        val message = view.findViewById<TextView>(R.id.preFinalMessage)
        val confirm = view.findViewById<View>(R.id.preFinalConfirm)
        val cancel = view.findViewById<View>(R.id.preFinalCancel)
        view.findViewById<View>(R.id.preFinalBackButton).setOnClickListener { onBackPressed() }
        viewModel.orders.observe(viewLifecycleOwner) { orders ->
            list.removeAllViews()
            orders.orEmpty().forEach { order ->
                val row = layoutInflater.inflate(R.layout.item_pre_final_order, list, false) as TextView
                row.text = getString(R.string.uipay_order_row, order.name.orEmpty(), order.sum.orEmpty())
                list.addView(row)
            }
            confirm.isEnabled = !orders.isNullOrEmpty()
        }
        confirm.setOnClickListener {
            // Example: a hidden field with text typed, or a visible one holding "  ", sends null.
            // A visible field holding "1234" sends "1234" untrimmed.
            viewModel.confirm(code.text.toString().takeIf { code.visibility == View.VISIBLE && it.isNotBlank() })
        }
        cancel.setOnClickListener { viewModel.confirm(cancel = true) }
        viewModel.result.observe(viewLifecycleOwner) { result ->
            confirm.isEnabled = result !is PreFinalServiceListFragmentViewModel.ConfirmResult.Progress
            when (result) {
                is PreFinalServiceListFragmentViewModel.ConfirmResult.Success -> {
                    message.setText(if (result.cancelled) R.string.uipay_group_cancelled else R.string.uipay_group_paid)
                    confirm.visibility = View.GONE
                    cancel.visibility = View.GONE
                    code.visibility = View.GONE
                }
                is PreFinalServiceListFragmentViewModel.ConfirmResult.Error -> {
                    if (result.exception.errorCode == Request.NEED_CODE) code.visibility = View.VISIBLE
                    message.text = result.exception.message
                }
                else -> message.text = null
            }
        }
    }
}
