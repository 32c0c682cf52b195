/*
 * Shows this month's expenses and income. onCreateView inflates the layout and works out the
 * period, from the first day of the current month to now, and shows it at once. It then starts a
 * coroutine in the fragment's lifecycle scope that asks the server for the stats of that period. A
 * good reply fills the two amount fields and switches the ViewState to content. An error reply or
 * a missing object shows the empty state with the server's message, and any thrown exception shows
 * the no-network text.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.TotalAmount
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import java.util.Calendar
import java.util.Locale

/**
 * The statistics of the operations: expenses and income of the current month, from its first day
 * to today, over all products (json/getPfmStats).
 */
class PfmFragment : BaseFragment() {

    /**
     * Created in onCreateView and reached from the coroutine only through safe calls.
     */
    private var viewState: ViewState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pfm, container, false)
        viewState = ViewState(view, savedInstanceState, true)
        val to = Calendar.getInstance()
        // Cloned so that moving the day to 1 leaves `to` at now; on the 17th, for example, the
        // period runs from the 1st to the 17th of the same month.
        val from = (to.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // Both dates are formatted once and serve both the label and the request, so the shown
        // period is the one asked for.
        val dateFrom = TimeUtils.formatServerDate(from.time)
        val dateTo = TimeUtils.formatServerDate(to.time)
        view.findViewById<TextView>(R.id.pfmPeriod).text = getString(R.string.pfm_period, dateFrom, dateTo)
        lifecycleScope.launch {
            try {
                val parameters = ApiProvider.generateCommonInfo().apply {
                    put("dateFrom", dateFrom)
                    put("dateTo", dateTo)
                    put("productId", "")
                }
                ApiProvider.setParameters(parameters)
                val response = ApiProvider.get().getPfmStats(parameters)
                // An Error reply counts as no data even if it carries an object; a success with a
                // null object takes the same empty branch.
                val stats = if (response is ApiResponse.Error) null else response.getObject()
                if (stats == null) {
                    // The server's message wins, and the generic text is used only when the reply
                    // has none.
                    viewState?.setEmptyShow(response.getMessage() ?: getString(R.string.something_went_wrong))
                } else {
                    view.findViewById<TextView>(R.id.pfmExpenses).text = format(stats.expenses)
                    view.findViewById<TextView>(R.id.pfmIncome).text = format(stats.incoming)
                    viewState?.setContentShow()
                }
            } catch (e: Exception) {
                // Any exception from the parameters, the call or the view updates lands here and
                // shows the no-network text, whatever its cause.
                viewState?.setEmptyShow(R.string.error_no_network)
            }
        }
        return view
    }

    /**
     * A null total or amount prints as 0.00 and a missing currency as no symbol, so the field
     * never shows null; 1234.5 with ₽ in an English locale gives "1,234.50 ₽".
     */
    private fun format(total: TotalAmount?): String =
        String.format(Locale.getDefault(), "%,.2f %s", total?.amount ?: 0.0, total?.currency?.currencySymbol.orEmpty())

    override fun setTitle() = setTitle(R.string.pfm_statistics)

    override fun onScreenView() {
        Analytics.onScreenView("screen_pfm_statistics", null)
    }
}
