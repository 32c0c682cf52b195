/*
 * Shows the last scanned code, or a hint when there is none, and opens the scanner on demand. It
 * opens the payment form once decoding has succeeded and this screen is visible. Back clears the
 * scanned state before leaving.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.ServicePaymentFragment
import ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment.QrScannerFragment

/** Pay by QR code: scan a code, then pay it in the form it opens. */
@AndroidEntryPoint
class PayByQrCodeFragment : Hilt_PayByQrCodeFragment() {

    private val viewModel: PayByQrCodeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pay_by_qr_code, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<TextView>(R.id.payByQrCodeText)
        view.findViewById<View>(R.id.payByQrCodeBackButton).setOnClickListener {
            // Cleared first, so a later visit starts without the old code or its completed flag.
            viewModel.clear()
            onBackPressed()
        }
        view.findViewById<View>(R.id.payByQrCodeScan).setOnClickListener { innerClick(QrScannerFragment()) }
        viewModel.qrCodeData().observe(viewLifecycleOwner) { code.text = it ?: getString(R.string.uipay_qr_hint) }
        // While the scanner covers this screen it is hidden, so the form waits for
        // onHiddenChanged.
        viewModel.decodingCompletedData().observe(viewLifecycleOwner) { if (it == true && !isHidden) openForm() }
    }

    /** Under the scanner this screen is hidden: the decoded code opens its form once the scanner has closed. */
    override fun onHiddenChanged(hidden: Boolean) {
        // Posted to run after this callback returns. With no view, nothing opens.
        if (!hidden && viewModel.decodingCompletedData().value == true) view?.post { openForm() }
    }

    private fun openForm() = innerClick(ServicePaymentFragment.newInstanceFromQr())
}
