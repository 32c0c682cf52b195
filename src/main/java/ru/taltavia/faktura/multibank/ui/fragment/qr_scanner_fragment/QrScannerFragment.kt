/*
 * Polls camera frames on the main thread while the fragment is resumed: onResume starts the loop
 * and onPause removes it. Each pass hands a frame to PayByQrCodeViewModel.decode. On success it
 * hides the loader and goes back; otherwise the pass reschedules itself.
 */
package ru.taltavia.faktura.multibank.ui.fragment.qr_scanner_fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.ui.fragment.pay_by_qr_code_fragment.PayByQrCodeViewModel

/** Looks at camera frames until one holds a QR code, then goes back with the code. */
@AndroidEntryPoint
class QrScannerFragment : Hilt_QrScannerFragment() {

    private val viewModel: QrScannerFragmentViewModel by viewModels()
    private val codeViewModel: PayByQrCodeViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    private val scan = object : Runnable {
        override fun run() {
            val frame = QrCamera.takeFrame()
            // A null frame counts as a miss and only schedules the next try.
            if (frame != null && codeViewModel.decode(frame)) {
                viewModel.hideLoader()
                onBackPressed()
            } else {
                // The delay starts after each pass ends, so with 300 ms a frame is taken at most
                // about three times a second.
                handler.postDelayed(this, FRAME_INTERVAL_MS)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_qr_scanner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.qrScannerBackButton).setOnClickListener { onBackPressed() }
        val loader = view.findViewById<View>(R.id.qrScannerLoader)
        viewModel.showLoaderData().observe(viewLifecycleOwner) { loader.visibility = if (it) View.VISIBLE else View.GONE }
    }

    override fun onResume() {
        super.onResume()
        handler.post(scan)
    }

    override fun onPause() {
        // Drops any pending pass so no frame is taken while paused; after a success no pass is
        // pending anyway.
        handler.removeCallbacks(scan)
        super.onPause()
    }

    private companion object {
        const val FRAME_INTERVAL_MS = 300L
    }
}
