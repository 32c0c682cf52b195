/*
 * Reads the package state for the selected bank, which the web view screen uses to learn whether
 * signing finished. bankId and packageId are passed to ApiProvider.setParameters before the same
 * map goes out with the paperless request.
 */
package ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.webview_fragment

import javax.inject.Inject
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiPaperless
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.ui.fragment.deposit_open_finish_fragment.bbo.PaperlessPackageState

class BBOWebVIewFragmentRepository @Inject constructor(private val api: ApiPaperless) {

    suspend fun getPackageState(packageId: String): ApiResponse<PaperlessPackageState> {
        val parameters = mapOf("bankId" to BanksHelper.getSelectedBankId().toString(), "packageId" to packageId)
        ApiProvider.setParameters(parameters)
        return api.getPackageState(parameters)
    }
}
