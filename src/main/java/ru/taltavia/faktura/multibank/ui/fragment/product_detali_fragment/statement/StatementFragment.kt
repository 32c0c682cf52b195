/*
 * Shows one product's account statement: a period picker, income and expense totals, and buttons
 * that fetch the statement as a PDF to share, save to storage, or send by email. The arguments
 * bundle carries the product, an optional filter and an optional operations list, and setData
 * picks one of three start modes by which of them are present. Period changes go through
 * onDateChanged into startDate and endDate, and every PDF and email request reads those two
 * fields. Two view model LiveData streams drive the view state and the button enabling, and a
 * successful PDF result is kept in pdfFileByteArray for export or for the permission-guarded save
 * in action.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Date
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentStatementBinding
import ru.taltavia.faktura.multibank.model.PfmFilter
import ru.taltavia.faktura.multibank.model.PfmOperationsList
import ru.taltavia.faktura.multibank.model.Product
import ru.taltavia.faktura.multibank.ui.dialog.SendStatementByEmailDialog
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.view.SelectPeriod
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.ActionUtils
import ru.taltavia.faktura.multibank.util.FileUtils
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils

@AndroidEntryPoint
class StatementFragment : Hilt_StatementFragment(),
    SelectPeriod.OnDateChangedListener,
    PermissionUtils.Host {

    /**
     * Read lazily from the arguments. It is null when the bundle has no entry, and the lookup runs
     * only on first access.
     */
    private val product: Product? by lazy { arguments?.getParcelable<Product>(PRODUCT) }

    private val filter: PfmFilter? by lazy { arguments?.getParcelable<PfmFilter>(FILTER) }

    private val pfmOperationsList: PfmOperationsList? by lazy {
        arguments?.getParcelable<PfmOperationsList>(OPERATIONS_LIST)
    }

    private val viewModel: StatementFragmentViewModel by viewModels()
    private lateinit var binding: FragmentStatementBinding
    /**
     * Set only when a PDF request succeeds. If action reads it before that, the access throws, and
     * the catch in action turns that into the save-error snackbar.
     */
    private lateinit var pdfFileByteArray: ByteArray
    private var viewState: ViewState? = null

    /**
     * These stay empty strings until initDates runs, so a PDF or email request made before a
     * period is chosen sends empty dates.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    companion object {
        private const val PRODUCT = "product_id"
        private const val FILTER = "filter"
        private const val OPERATIONS_LIST = "pfm_operations_list"

        /**
         * Only the product is stored, so setData takes its last branch and waits for the picker to
         * report a period.
         */
        fun newInstance(product: Product?) = StatementFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PRODUCT, product)
            }
        }

        /**
         * When all three values are non-null, setData shows their totals at once without asking
         * the view model for stats.
         */
        fun newInstanceWithPeriod(
            product: Product?,
            filter: PfmFilter?,
            pfmOperationsList: PfmOperationsList?
        ) = StatementFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PRODUCT, product)
                putParcelable(FILTER, filter)
                putParcelable(OPERATIONS_LIST, pfmOperationsList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the layout inflated earlier if this fragment instance creates its view again, so
        // the totals and period already shown are kept.
        if (!this::binding.isInitialized) {
            binding = FragmentStatementBinding.inflate(inflater, container, false)
        }
        // Switches the screen between the content, progress and empty layouts found inside
        // binding.root, using the error icon for the empty state.
        viewState = ViewState(
            R.id.statementContent,
            R.id.statementProgressState,
            R.id.statementEmptyState,
            R.id.empty_text,
            binding.root,
            savedInstanceState,
            false,
            R.drawable.ic_error
        )
        createObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The picker shows its calendar, hides its own total and disables month stepping, so
        // periods change only through the calendar.
        binding.statementSelectPeriodView.apply {
            setCalendarVisibility(true, false)
            hideTotalSum()
            setEnableChangeMonthButtons(false)
        }

        binding.pdfDocumentBackButton.setOnClickListener {
            onBackPressed()
        }

        binding.statementExport.setOnClickListener {
            Analytics.logEventWithInfo(
                "screen_account_statement",
                "statement_export"
            )
            // If product is null, the safe call gives null, and toString turns it into the text
            // "null", which is what gets sent.
            viewModel.getStatementAsPdf(
                startDate,
                endDate,
                product?.id.toString(),
                StatementFragmentViewModel.GetStatementAsPdfResult.StatementAction.EXPORT
            )
        }

        binding.downloadPdfButton.setOnClickListener {
            Analytics.logEventWithInfo(
                "screen_account_statement",
                "statement_download"
            )
            viewModel.getStatementAsPdf(
                startDate,
                endDate,
                product?.id.toString(),
                StatementFragmentViewModel.GetStatementAsPdfResult.StatementAction.DOWNLOAD
            )
        }

        binding.sendByEmailButton.setOnClickListener {
            Analytics.logEventWithInfo(
                "screen_account_statement",
                "statement_send_by_email"
            )
            // The dialog receives the current period and product id, and any message it returns is
            // shown in a snackbar without an open action.
            val dialog =
                SendStatementByEmailDialog.newInstance(
                    startDate,
                    endDate,
                    product?.id.toString()
                )
            dialog.setListener { message -> showSnackBar(message, false) }
            dialog.show(requireActivity().supportFragmentManager, "up")
        }
        setData()
    }

    private fun setData() {
        // The first branch needs all three arguments, the second needs only a filter, and the last
        // handles a bare product.
        when {
            product != null && pfmOperationsList != null && filter != null -> {

                val currency = product?.getCurrency(0)
                var expenses = 0.0
                var incoming = 0.0

                // Totals are summed locally from the passed operations. For example, incoming
                // amounts of 100.0 and 50.5 show as 150.5 in the product's currency.
                pfmOperationsList?.incoming?.forEach {
                    incoming += it.amount
                }

                pfmOperationsList?.expenses?.forEach {
                    expenses += it.amount
                }

                binding.apply {
                    expensesSumTextView.setSum(expenses, currency)
                    incomeSunTextView.setSum(incoming, currency)
                    statementSelectPeriodView.onDateSet(
                        filter?.name,
                        TimeUtils.getMilSecDate(filter?.from),
                        TimeUtils.getMilSecDate(filter?.to)
                    )
                    statementSelectPeriodView.setOnDateChangedListener(this@StatementFragment, false)
                }
                // Only this branch fills the dates directly from the filter and shows the content
                // at once. Null bounds become empty strings.
                initDates(filter?.from ?: "", filter?.to ?: "")
                viewState?.setContentShow()
            }
            // Sets the picker to the filter's period but leaves the dates and totals to
            // onDateChanged and the stats observer.
            filter != null -> {
                binding.apply {
                    statementSelectPeriodView.onDateSet(
                        filter?.name,
                        TimeUtils.getMilSecDate(filter?.from),
                        TimeUtils.getMilSecDate(filter?.to)
                    )
                    statementSelectPeriodView.setOnDateChangedListener(this@StatementFragment, true)
                }
            }
            else -> {
                binding.statementSelectPeriodView.setOnDateChangedListener(this, true)
            }
        }
    }

    private fun createObservers() {
        // Stats progress disables only the export button and success enables it again. The
        // download button is not touched here, and after an error the empty state shows the
        // network error text.
        viewModel.observeLiveData(viewLifecycleOwner, {
            when {
                it is StatementFragmentViewModel.GetPfmStatsResult.Error ->
                    viewState?.setEmptyShow(getStringFromRemote(R.string.network_error))
                it == StatementFragmentViewModel.GetPfmStatsResult.Progress -> {
                    binding.statementExport.isEnabled = false
                    viewState?.setProgressShow()
                }
                it is StatementFragmentViewModel.GetPfmStatsResult.Success -> {
                    viewState?.setContentShow()
                    binding.expensesSumTextView.setSum(
                        it.pfmStats.expenses.amount,
                        it.pfmStats.expenses.currency
                    )
                    binding.incomeSunTextView.setSum(
                        it.pfmStats.incoming.amount,
                        it.pfmStats.incoming.currency
                    )
                    binding.statementExport.isEnabled = true
                }
            }
        })

        // During a PDF request both PDF buttons are disabled and a progress snackbar is shown.
        // Error and success enable them again.
        viewModel.observePdfLiveData(viewLifecycleOwner, {
            when (it) {
                is StatementFragmentViewModel.GetStatementAsPdfResult.Error -> {
                    setEnableButtons(true)
                    showSnackBar(getStringFromRemote(R.string.network_error), false)
                }
                StatementFragmentViewModel.GetStatementAsPdfResult.Progress -> {
                    setEnableButtons(false)
                    showSnackBar(getStringFromRemote(R.string.progress), false)
                }
                is StatementFragmentViewModel.GetStatementAsPdfResult.Success -> {
                    // The bytes are stored before the action is dispatched, because the download
                    // path reads them later in action.
                    pdfFileByteArray = it.pdfFileByteArray
                    setEnableButtons(true)
                    when (it.action) {
                        StatementFragmentViewModel.GetStatementAsPdfResult.StatementAction.DOWNLOAD -> {
                            // Saving goes through the permission helper, with this fragment as
                            // host supplying the permission, the denial text and the action.
                            PermissionUtils.safeCalledAction(this)
                        }
                        StatementFragmentViewModel.GetStatementAsPdfResult.StatementAction.EXPORT -> {
                            // The file has a fixed name in internal storage, so each export
                            // overwrites the previous one before it is shared through a content
                            // URI.
                            val file = File(requireContext().filesDir, "statement.pdf")
                            file.writeBytes(pdfFileByteArray)
                            val uri = ActionUtils.getUriForFile(
                                requireContext(),
                                file
                            )
                            ActionUtils.sendPdfFile(requireContext(), uri, R.string.share)
                            Analytics.logEvent("pdf_documents_click_export")
                        }
                    }
                }
            }
        })
    }

    private fun setEnableButtons(isEnable: Boolean) {
        binding.statementExport.isEnabled = isEnable
        binding.downloadPdfButton.isEnabled = isEnable
    }

    /**
     * When action is true, the snackbar gets an open button that launches the system downloads
     * view.
     */
    internal fun showSnackBar(title: String, action: Boolean) {
        Snackbar.make(
            binding.root,
            title,
            Snackbar.LENGTH_LONG
        )
            .apply {
                if (action) {
                    setAction(
                        resources.getString(R.string.open)
                    ) {
                        val intent = Intent(
                            Intent.ACTION_VIEW
                        ).apply {
                            this.action = DownloadManager.ACTION_VIEW_DOWNLOADS
                        }
                        requireActivity().startActivity(intent)
                    }
                }
            }
            .show()
    }

    private fun initDates(from: String, to: String) {
        startDate = from
        endDate = to
    }

    /**
     * Gives outside callers the same ViewState this fragment uses to switch its layouts.
     */
    fun getViewState(): ViewStateInterface? = viewState

    /**
     * Both bounds are formatted for the server and stored for later PDF and email requests. Stats
     * are then requested by productId, which becomes empty when there is no product, while PDF
     * calls use product id.
     */
    override fun onDateChanged(from: Date, to: Date, name: String?) {
        val dt1 = TimeUtils.formatServerDate(from)
        val dt2 = TimeUtils.formatServerDate(to)
        initDates(dt1, dt2)
        viewModel.getPfmStats(dt1, dt2, product?.productId ?: "")
    }

    /**
     * Writes the stored PDF under a fixed file name to a new URI from FileUtils. Any exception,
     * including bytes not yet loaded, shows the save error instead of the downloaded message.
     */
    override fun action() {
        try {
            val fileName = "statement.pdf"
            val uri = FileUtils.getNewFileUri(fileName)
            FileUtils.recordStreamByUri(pdfFileByteArray.inputStream(), uri)
            showSnackBar(
                resources.getString(R.string.file_downloaded, fileName),
                true
            )
        } catch (ex: Exception) {
            showSnackBar(getStringFromRemote(R.string.file_save_error), false)
        }
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun getPermission(): String {
        // This is the permission the helper checks before it allows the save.
        return Manifest.permission.WRITE_EXTERNAL_STORAGE
    }

    override fun getDeniedText(): Int = R.string.access_write_storage

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith(
            "PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)",
            "ru.taltavia.faktura.multibank.util.permissions.PermissionUtils"
        )
    )
    /**
     * Hands the permission result to PermissionUtils, which decides from grantResults what happens
     * next for this host.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults)
    }

}
