package ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment

import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.RbiInformationResponse
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

/**
 * The remote identification calls before the SDK starts. Every call of one flow carries the same
 * logFlowId, so the bank can match the steps.
 */
class RbiInteractor(private val identifierForLogs: IdentifierForLogs) {

    private fun parameters(): MutableMap<String, String> = ApiProvider.generateCommonInfo().apply {
        this["bankId"] = BanksHelper.getSelectedBankId().toString()
        this["logFlowId"] = identifierForLogs.logFlowId
    }

    suspend fun getRbiInformation(): ApiResponse<RbiInformationResponse> =
        parameters().let { ApiProvider.get(it).getRbiInformation(it) }

    suspend fun logAction(action: String) {
        parameters().apply { this["action"] = action }.let { ApiProvider.get(it).rbiLogAction(it) }
    }

    suspend fun getInitTokenAndParams(): ApiResponse<RbiGetInitTokenAndParamsResponse> =
        parameters().let { ApiProvider.get(it).rbiGetInitTokenAndParams(it) }
}
