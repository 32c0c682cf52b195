/*
 * Reads a TemplateServiceSettings from the fragment arguments and shows its active flag, period
 * and dates. On save it writes the inputs back into that same object and sends it in an
 * UpdateTemplateRequest. SaveListener routes the request result to onSaved, which runs the
 * follow-up steps in order and then leaves the screen.
 */
package ru.taltavia.faktura.multibank.ui.fragment.regular_pay_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.UpdateTemplateRequest
import ru.taltavia.faktura.multibank.model.AutoPay
import ru.taltavia.faktura.multibank.model.TemplateServiceSettings

/**
 * Turns a template's regular payment (autopay) on or off, with its period and its start and end
 * dates (dd.MM.yyyy). Saving updates the template, asks the
 * templates list to reload and hands the new autopay state back to the screen that opened this one.
 */
@AndroidEntryPoint
class RegularPayFragment : Hilt_RegularPayFragment() {

    /** A screen that shows a template's autopay and takes the state saved here. */
    interface AutoPaySettings {
        fun setAutoPaySettings(autoPay: AutoPay?)
        fun setFsgInfo(fsgAmountPayment: Boolean?)
    }

    private val viewModel: RegularPayFragmentViewModel by viewModels()
    /**
     * Set from the arguments in onCreateView; the save click and onSaved use this same instance.
     */
    private lateinit var settings: TemplateServiceSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fails with an exception when the arguments or the parcel under SETTINGS are missing;
        // newInstance is the way to supply them.
        settings = requireArguments().getParcelable(SETTINGS)!!
        val view = inflater.inflate(R.layout.fragment_regular_pay, container, false)
        val switch = view.findViewById<SwitchCompat>(R.id.regularPayActive)
        switch.isChecked = settings.autoPayActive
        val periods = resources.getStringArray(R.array.regular_pay_period_codes)
        val period = view.findViewById<Spinner>(R.id.regularPayPeriod)
        val start = view.findViewById<EditText>(R.id.regularPayStart)
        val end = view.findViewById<EditText>(R.id.regularPayEnd)
        settings.autoPay?.let {
            // A period not found in regular_pay_period_codes gives indexOf -1, which coerceAtLeast
            // turns into 0, so the first code is selected.
            period.setSelection(periods.indexOf(it.period).coerceAtLeast(0))
            start.setText(it.periodStart)
            end.setText(it.periodEnd)
        }
        view.findViewById<View>(R.id.regularPayBackButton).setOnClickListener { onBackPressed() }
        view.findViewById<View>(R.id.regularPaySave).setOnClickListener {
            settings.autoPayActive = switch.isChecked
            // With autoPay null only the active flag is saved; the period and dates entered on
            // screen are dropped.
            settings.autoPay?.apply {
                // The spinner position indexes periods directly, so the spinner's entries must
                // follow the same order as that array.
                this.period = periods[period.selectedItemPosition]
                periodStart = start.text.toString().trim()
                periodEnd = end.text.toString().trim()
                nextAutoPayments = null
            }
            sendRequest(UpdateTemplateRequest(settings).addListener(SaveListener(this)))
        }
        return view
    }

    private fun onSaved() {
        viewModel.needStartTemplatesRequest()
        (targetFragment as? AutoPaySettings)?.setAutoPaySettings(settings.autoPay)
        onBackPressed()
    }

    private class SaveListener(fragment: RegularPayFragment) :
        OverContentRequestListener<RegularPayFragment>(fragment) {
        override fun setBundle(resultData: Bundle?) {
            fragment.onSaved()
        }
    }

    companion object {
        private const val SETTINGS = "settings"

        @JvmStatic
        fun newInstance(settings: TemplateServiceSettings) = RegularPayFragment().apply {
            arguments = Bundle().apply { putParcelable(SETTINGS, settings) }
        }
    }
}
