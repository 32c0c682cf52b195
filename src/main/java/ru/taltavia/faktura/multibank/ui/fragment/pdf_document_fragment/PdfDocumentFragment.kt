/*
 * Shows one operation document as PDF bytes and lets the user save or share it. onViewCreated
 * starts load. load builds the request from docId and kind, fetches it on the IO dispatcher and
 * keeps usable bytes in pdf. The save, export and email buttons do nothing until pdf is set.
 * Saving goes through PermissionUtils.safeCalledAction with this fragment as the Host, which
 * supplies the permission, the denial text and the save in action. Sharing writes the same file
 * and offers it through a chooser. ViewState switches between progress, content and error.
 */
package ru.taltavia.faktura.multibank.ui.fragment.pdf_document_fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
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
import ru.taltavia.faktura.multibank.databinding.FragmentPdfDocumentBinding
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.DocKind
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.FileUtils
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils

/**
 * A printed form of an operation ([DocKind]) as the bank's PDF (json/getDocumentAsPdf with docId
 * and type): shown, saved to Downloads or sent to another app.
 */
class PdfDocumentFragment : DataDroidFragment(), PermissionUtils.Host {

    /**
     * Read lazily from the arguments newInstance sets. If the argument is absent, Bundle.getLong
     * gives 0.
     */
    private val docId by lazy { requireArguments().getLong(DOC_ID) }
    /**
     * A missing kind falls back to PAYMENT. A string that names no DocKind makes valueOf throw.
     */
    private val kind by lazy { DocKind.valueOf(requireArguments().getString(KIND) ?: DocKind.PAYMENT.name) }

    /**
     * Stays null until a usable PDF arrives. Every button handler checks it, so nothing is saved
     * or shared before then.
     */
    private var pdf: ByteArray? = null
    private lateinit var binding: FragmentPdfDocumentBinding
    private lateinit var viewState: ViewState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPdfDocumentBinding.inflate(inflater, container, false)
        binding.pdfDocumentTitle.setText(kind.title)
        binding.pdfDocumentBackButton.setOnClickListener { onBackPressed() }
        // Saving also stays disabled (below) until the viewer has rendered the bytes.
        binding.downloadPdfButton.setOnClickListener { if (pdf != null) PermissionUtils.safeCalledAction(this) }
        // Export and email both lead to the same share chooser.
        binding.pdfDocumentExport.setOnClickListener { pdf?.let { share(it) } }
        binding.sendPdfEmailButton.setOnClickListener { pdf?.let { share(it) } }
        binding.downloadPdfButton.isEnabled = false
        viewState = ViewState(
            R.id.content, R.id.progressViewState, R.id.emptyViewState, R.id.empty_text,
            binding.root, savedInstanceState, true, R.drawable.ic_error
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view lifecycle scope, so load does not resume on a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        // Starts from ApiProvider's common request fields and adds the document id and the kind's
        // type code.
        val vars = ApiProvider.generateCommonInfo()
        vars["docId"] = docId.toString()
        vars["type"] = kind.type
        viewState.progressShow()
        // Any exception, an unsuccessful response, an empty or missing body, or a body that starts
        // with '{' gives null, which ends in the error state.
        pdf = withContext(Dispatchers.IO) {
            try {
                val response = ApiProvider.get(vars).getDocumentAsPdf(vars)
                val bytes = response.body()?.bytes()
                // An answer in the JSON envelope is the server's error, not a file.
                if (response.isSuccessful && bytes != null && bytes.isNotEmpty() && bytes[0] != '{'.code.toByte()) bytes else null
            } catch (e: Exception) {
                null
            }
        }
        // With no bytes, load shows the error and returns, so the viewer is never fed.
        val bytes = pdf ?: return showError()
        viewState.progressHide()
        // Content and the save button appear only after the viewer has parsed the bytes. A parse
        // failure shows the same network error as a failed request.
        binding.pdfDocumentPdfView.fromBytes(bytes)
            .onLoad {
                viewState.setContentShow()
                binding.downloadPdfButton.isEnabled = true
            }
            .onError { showError() }
            .load()
    }

    private fun showError() {
        viewState.showError(getString(R.string.network_error), requireActivity(), true)
    }

    /**
     * Only action uses this, and pdf is non-null there because the download button checks it
     * first. The file name is the kind's title, a space and the id, for example a title followed
     * by " 123".
     */
    private fun saveFile(): Uri =
        FileUtils.recordFileToDownloadsFolder(getString(kind.title) + " " + docId, FileUtils.Extensions.PDF, pdf)

    private fun share(bytes: ByteArray) {
        try {
            // Sharing also writes to Downloads, under the same name as saving. A failure while
            // writing or while starting the chooser shows the save-error snackbar.
            val uri = FileUtils.recordFileToDownloadsFolder(getString(kind.title) + " " + docId, FileUtils.Extensions.PDF, bytes)
            val intent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, getString(kind.title)))
        } catch (e: Exception) {
            Snackbar.make(binding.root, R.string.file_save_error, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun getViewState(): ViewStateInterface = viewState

    /**
     * Reports the saved file's name, or shows the save error if writing the file or reading its
     * name throws.
     */
    override fun action() {
        val text = try {
            getString(R.string.file_downloaded, FileUtils.getFileNameFromUri(saveFile()))
        } catch (e: Exception) {
            getString(R.string.file_save_error)
        }
        Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    override fun getFragment() = this

    override fun getPermission() = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun getDeniedText() = R.string.access_write_storage

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the result on to PermissionUtils, the side that made the request when the
        // download button was pressed.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    companion object {
        private const val DOC_ID = "doc_id"
        private const val KIND = "doc_kind"

        /**
         * The id travels as a long and the kind by its enum name, which matches the lazy readers
         * above.
         */
        @JvmStatic
        fun newInstance(docId: Long, kind: DocKind) = PdfDocumentFragment().apply {
            arguments = Bundle().apply {
                putLong(DOC_ID, docId)
                putString(KIND, kind.name)
            }
        }
    }
}
