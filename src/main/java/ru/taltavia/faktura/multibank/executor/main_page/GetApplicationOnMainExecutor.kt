package ru.taltavia.faktura.multibank.executor.main_page

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.CreditApplication
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Loads the client's applications shown on the main page. Shared by the view models that inject it. */
@Singleton
class GetApplicationOnMainExecutor @Inject constructor() {

    /** The client's loan applications (json/getCreditProducts' creditApplications); empty when they could not be had. */
    suspend fun getApplications(): List<CreditApplication> = try {
        val response = ApiProvider.createRetrofit().create(ApiApplications::class.java).getCreditProducts(ApiProvider.generateCommonInfo())
        (response as? ApiResponse.Success)?.data?.applications.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    interface ApiApplications {
        @POST("json/getCreditProducts")
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded")
        suspend fun getCreditProducts(@FieldMap parameters: Map<String, String>): ApiResponse<Applications?>
    }

    class Applications(@SerializedName("creditApplications") val applications: List<CreditApplication>?)
}
