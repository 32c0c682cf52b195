/*
 * Shows the selected group's templates as checkboxes, all ticked at first, and keeps the ticked
 * ones in `chosen` in the same order as the list the view model supplies. Each time that list
 * emits, the rows and `chosen` are rebuilt from it, and the pay button is enabled only while at
 * least one template is ticked. Paying hands a copy of `chosen` to the view model, runs its
 * group-payment setup calls in a fixed order and opens the first chosen template's form.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.detail_group_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PaymentItem

/**
 * Pays a template group: the user keeps the templates to pay (all at first); the first one's form
 * opens in group mode and the forms go on one after another.
 */
@AndroidEntryPoint
class TemplateGroupPayFragment : Hilt_TemplateGroupPayFragment() {

    private val viewModel: TemplateGroupPayViewModel by viewModels()
    /**
     * Ticked templates in list order; the checkbox listeners keep it in step with the rows, and
     * startPayment reads it.
     */
    private val chosen = ArrayList<PaymentItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_template_group_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.groupPayBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<TextView>(R.id.groupPayTitle).text = viewModel.getSelectedGroup().name
        val list = view.findViewById<LinearLayout>(R.id.groupPayTemplates)
        val pay = view.findViewById<View>(R.id.groupPayButton)
        viewModel.getTemplatesList().observe(viewLifecycleOwner) { items ->
            list.removeAllViews()
            chosen.clear()
            chosen.addAll(items)
            items.forEachIndexed { index, item ->
                val row = layoutInflater.inflate(R.layout.item_group_pay_template, list, false) as CheckBox
                row.text = item.name
                row.isChecked = true
                row.setOnCheckedChangeListener { _, checked ->
                    if (checked) chosen.add(items.take(index).count { it in chosen }, item) else chosen.remove(item)
                    pay.isEnabled = chosen.isNotEmpty()
                }
                list.addView(row)
            }
            pay.isEnabled = chosen.isNotEmpty()
        }
        pay.setOnClickListener { startPayment() }
    }

    private fun startPayment() {
        // A copy, so taps on checkboxes after this point do not change the list handed to the view
        // model.
        val items = ArrayList(chosen)
        viewModel.setPaymentItemsList(items)
        viewModel.setPreFinalSelectedGroup()
        viewModel.setFirstRequestGroupPayment()
        // Nothing opens when the list is empty or the first item has no form fragment.
        items.firstOrNull()?.formFragment?.let { addToBackStack(it, this) }
    }
}
