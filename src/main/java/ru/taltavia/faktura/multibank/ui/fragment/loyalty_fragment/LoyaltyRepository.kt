/*
 * Thin layer over ApiMOBWS for a card's loyalty programme: its info, its categories, activating a
 * category and hiding the offer. Every call sends the object built by parameters, and activation
 * adds the category code to it.
 */
package ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment

import com.google.gson.JsonObject
import javax.inject.Inject
import ru.taltavia.faktura.multibank.model.LoyaltyCategories
import ru.taltavia.faktura.multibank.network.ApiMOBWS
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Loyalty programme of a card: its info, its bonus categories, choosing one, hiding the offer. */
class LoyaltyRepository @Inject constructor(private val api: ApiMOBWS) {

    suspend fun getLoyaltyInfo(cardId: String): ApiResponse<LoyaltyInfo> = api.getLoyaltyInfo(parameters(cardId))

    suspend fun getLoyaltyCategories(cardId: String): ApiResponse<LoyaltyCategories> =
        api.getLoyaltyCategories(parameters(cardId))

    suspend fun activateCategory(cardId: String, categoryCode: String): ApiResponse<LoyaltyCategories> =
        api.activateCategory(parameters(cardId).apply { put("categoryCode", categoryCode) })

    suspend fun dontShowOffer(cardId: String): ApiResponse<JsonObject> = api.dontShowOffer(parameters(cardId))

    /**
     * Builds a new parameter object per call: common info first, then cardId, then
     * ApiProvider.setParameters applied to the object that already holds the card id.
     */
    private fun parameters(cardId: String) = ApiProvider.generateCommonInfo().apply {
        put("cardId", cardId)
        ApiProvider.setParameters(this)
    }
}
