/*
 * Builds and sends the hide request for a document shown by FreeDocDetailFragment, using the
 * common parameters, the selected bank id and the document id.
 */
package ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment

import com.google.gson.JsonObject
import javax.inject.Inject
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.network.ApiMOBWS
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

class FreeDocDetailRepository @Inject constructor(private val api: ApiMOBWS) {

    /** The client asks not to be shown this document (offer) again: json/dontShowOffer. */
    suspend fun dontShowOffer(docId: String): ApiResponse<JsonObject> {
        val parameters = ApiProvider.generateCommonInfo()
        // The bank id is read at call time, so it follows whichever bank is currently selected.
        parameters["bankId"] = BanksHelper.getSelectedBankId().toString()
        parameters["docId"] = docId
        ApiProvider.setParameters(parameters)
        return api.dontShowOffer(parameters)
    }
}
