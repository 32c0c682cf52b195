package ru.taltavia.faktura.multibank.executor.main_page

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.Charge
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Loads the charges shown on the main page. Shared by the view models that inject it. */
@Singleton
class GetChargesExecutor @Inject constructor() {

    /** The charges found by the client's charge subscriptions (json/getCharges); empty when they could not be had. */
    suspend fun getCharges(): List<Charge> = try {
        val response = ApiProvider.createRetrofit().create(ApiCharges::class.java).getCharges(ApiProvider.generateCommonInfo())
        (response as? ApiResponse.Success)?.data?.charges.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    interface ApiCharges {
        @POST("json/getCharges")
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded")
        suspend fun getCharges(@FieldMap parameters: Map<String, String>): ApiResponse<Charges?>
    }

    class Charges(@SerializedName("charges") val charges: List<Charge>?)
}
