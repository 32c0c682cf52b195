/*
 * Fetches an early-repayment schedule as PDF bytes for the loan, amount, reduce mode and repayment
 * date held in the arguments, shows it in a PDF view and lets the user save it to Downloads.
 * onViewCreated starts the request on the main thread, and only the network call runs on IO. The
 * bytes kept in pdfFileByteArray are shared by the two download buttons and action(). Saving goes
 * through PermissionUtils, with this fragment as a host that supplies the storage write
 * permission, the denial text and action(). A snackbar reports the outcome and, on success, offers
 * to open the file.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentEarlyRepayScheduleBinding
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FileUtils
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils

/**
 * Fragment with the schedule of early loan repayment.
 *
 * Should be created using [newInstance] method.
 */
class EarlyRepayScheduleFragment : DataDroidFragment(), PermissionUtils.Host {

    companion object {
        private const val LOAN_ID_KEY = "loan_id_key"
        private const val AMOUNT_KEY = "amount_key"
        private const val REDUCE_MODE_KEY = "reduce_mode_key"
        private const val REPAYMENT_DATE_KEY = "repayment_date_key"

        /**
         * Returns fragment with args.
         *
         * @param loanId loan identifier
         * @param amount loan amount value
         * @param reduceMode loan reduce mode
         * @param repaymentDate loan repayment date
         */
        @JvmStatic
        fun newInstance(
            loanId: Long,
            amount: Double?,
            reduceMode: String,
            repaymentDate: String?
        ) = EarlyRepayScheduleFragment().apply {
            arguments = Bundle().apply {
                // All four values are stored as strings, so the lazy properties read them back the
                // same way; a null amount or date is stored as null and later read as an empty
                // string.
                putString(LOAN_ID_KEY, loanId.toString())
                putString(AMOUNT_KEY, amount?.toString())
                putString(REDUCE_MODE_KEY, reduceMode)
                putString(REPAYMENT_DATE_KEY, repaymentDate)
            }
        }
    }

    /**
     * A missing argument becomes an empty string, so the request is still sent with that field
     * empty instead of failing here.
     */
    private val loanId by lazy { arguments?.getString(LOAN_ID_KEY).orEmpty() }
    private val amount by lazy { arguments?.getString(AMOUNT_KEY).orEmpty() }
    private val reduceMode by lazy { arguments?.getString(REDUCE_MODE_KEY).orEmpty() }
    private val repaymentDate by lazy { arguments?.getString(REPAYMENT_DATE_KEY).orEmpty() }
    /**
     * Null until a fetch returns a body; it stays null if the request throws or the body is
     * absent.
     */
    private var pdfFileByteArray: ByteArray? = null

    private var snackBar: Snackbar? = null

    private lateinit var viewState: ViewState

    private lateinit var binding: FragmentEarlyRepayScheduleBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated only once and reused if the view is recreated, while the
        // listeners and viewState are rebuilt on each call.
        if (!this::binding.isInitialized) {
            binding = FragmentEarlyRepayScheduleBinding.inflate(inflater, container, false)
        }

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.downloadPdfButton.setOnClickListener {
            // Clicks made before the PDF bytes arrive do nothing.
            if (pdfFileByteArray != null) PermissionUtils.safeCalledAction(this)
        }
        binding.downloadPdfImageButton.setOnClickListener {
            if (pdfFileByteArray != null) PermissionUtils.safeCalledAction(this)
        }

        viewState = ViewState(
            R.id.content,
            R.id.progressViewState,
            R.id.emptyViewState,
            R.id.empty_text,
            binding.root,
            savedInstanceState,
            true,
            R.drawable.ic_error
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the fragment's lifecycleScope, so the fetch is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            getEarlyRepayScheduleAsPdf()
        }
    }

    private suspend fun getEarlyRepayScheduleAsPdf() {
        // The same map carries the common info plus the four arguments, and it is passed both to
        // ApiProvider.get and to the request itself.
        val vars = ApiProvider.generateCommonInfo()
        vars["loanId"] = loanId
        vars["amount"] = amount
        vars["mode"] = reduceMode
        vars["repaymentDate"] = repaymentDate
        viewState.progressShow()
        // Any exception is swallowed and pdfFileByteArray keeps its earlier value, which is null
        // on a first load, so the error state is shown below.
        withContext(Dispatchers.IO) {
            try {
                val api = ApiProvider.get(vars)
                pdfFileByteArray = (api.getEarlyRepayScheduleAsPdf(vars).body())?.bytes()
            } catch (ignored: Exception) { }
        }
        // Content and the download controls appear only in onLoad, so bytes that fail to render
        // lead to the error state instead.
        pdfFileByteArray?.let {
            viewState.progressHide()
            binding.pdfDocumentView
                .fromBytes(it)
                .onLoad {
                    viewState.contentShow()
                    setEnableButtons()
                }
                .onError { showError() }
                .load()
        } ?: showError()
    }

    private fun showError() {
        viewState.showError(
            resources.getString(R.string.network_error),
            requireActivity(),
            true
        )
    }

    private fun setEnableButtons() {
        binding.downloadPdfButton.isEnabled = true
        binding.downloadPdfImageButton.setVisibility(true)
    }

    override fun getViewState(): ViewStateInterface = viewState

    /**
     * Writes the bytes to Downloads, named from the schedule string with a PDF extension. Any
     * failure while writing or naming the file shows the save-error snackbar, which has no action.
     */
    override fun action() {
        try {
            val uri = FileUtils.recordFileToDownloadsFolder(
                getStringFromRemote(R.string.loans_detail_schedule), FileUtils.Extensions.PDF, pdfFileByteArray
            )
            val title = resources.getString(R.string.file_downloaded, FileUtils.getFileNameFromUri(uri))
            showSnackBar(title, true, uri)
        } catch (e: Exception) {
            val title = resources.getString(R.string.file_save_error)
            showSnackBar(title, false)
        }
    }

    /**
     * When action is true, an Open button is added; fileUri is used only by that button.
     */
    private fun showSnackBar(title: String, action: Boolean, fileUri: Uri? = null) {
        snackBar = Snackbar.make(binding.root, title, Snackbar.LENGTH_LONG)
        if (action) {
            snackBar?.setAction(resources.getString(R.string.open))
            {
                // On API 26 and above, it tries to open the file in a PDF viewer with read access
                // granted. If starting the viewer throws, the event is logged with the file name
                // and the Downloads screen opens instead. Older versions go straight to Downloads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(fileUri, "application/pdf")
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        requireActivity().startActivity(intent)
                    } catch (e: Exception) {
                        Analytics.logEventWithInfo(
                            "can_not_open_downloaded_file",
                            FileUtils.getFileNameFromUri(fileUri)
                        )
                        requireActivity().startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
                    }
                } else {
                    requireActivity().startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
                }
            }
        }
        snackBar?.show()
    }

    override fun getFragment() = this

    /**
     * This is the permission PermissionUtils handles for this host before the download proceeds.
     */
    override fun getPermission() = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun getDeniedText() = R.string.access_write_storage

    @Deprecated("Deprecated in Java", ReplaceWith("PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)", "ru.taltavia.faktura.multibank.util.permissions.PermissionUtils"))
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The result is forwarded so that PermissionUtils can finish handling the request for this
        // host.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The snackbar is tied to binding.root, so it is dismissed along with the view.
        snackBar?.dismiss()
    }
}
