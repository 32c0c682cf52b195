/*
 * Builds the request parameter maps for an account's statement calls and passes them to ApiMOBWS:
 * period stats by product, the PDF as bytes, and sending the PDF to an address. Each map starts
 * from ApiProvider.generateCommonInfo and is handed to ApiProvider.setParameters before the
 * request is sent.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.statement

import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.PfmStatsSimplified
import ru.taltavia.faktura.multibank.network.ApiMOBWS
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Statement of an account: the period's income/expense totals, the PDF, the PDF by e-mail. */
class StatementRepository @Inject constructor(private val api: ApiMOBWS) {

    /**
     * This call is keyed by productId, while the statement calls use accountId.
     */
    suspend fun getPfmStats(dateFrom: String, dateTo: String, productId: String): ApiResponse<PfmStatsSimplified> {
        val parameters = ApiProvider.generateCommonInfo().apply {
            put("dateFrom", dateFrom)
            put("dateTo", dateTo)
            put("productId", productId)
        }
        ApiProvider.setParameters(parameters)
        return api.getPfmStats(parameters)
    }

    /** The PDF's bytes, or null when the server sent no body. */
    suspend fun getStatementAsPdf(dateFrom: String, dateTo: String, accountId: String): ByteArray? {
        val parameters = statementParameters(dateFrom, dateTo, accountId)
        val response = api.getStatementAsPdf(parameters)
        // An unsuccessful response also yields null, and bytes() reads the whole body into memory
        // at once.
        return if (response.isSuccessful) response.body()?.bytes() else null
    }

    suspend fun sendStatementAsPdfByEmail(dateFrom: String, dateTo: String, accountId: String, email: String): ApiResponse<Any> {
        // The address is added to the same map the helper built.
        val parameters = statementParameters(dateFrom, dateTo, accountId).apply { put("email", email) }
        return api.sendStatementAsPdfByEmail(parameters)
    }

    /**
     * Shared by the PDF and e-mail calls; apply returns the filled map itself.
     */
    private fun statementParameters(dateFrom: String, dateTo: String, accountId: String) =
        ApiProvider.generateCommonInfo().apply {
            put("dateFrom", dateFrom)
            put("dateTo", dateTo)
            put("accountId", accountId)
            ApiProvider.setParameters(this)
        }
}
