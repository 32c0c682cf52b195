package ru.taltavia.faktura.multibank.executor.main_page

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.Template
import ru.taltavia.faktura.multibank.network.ApiProvider
import ru.taltavia.faktura.multibank.network.ApiResponse

/** Loads the templates shown on the main page. Shared by the view models that inject it. */
@Singleton
class GetTemplatesExecutor @Inject constructor() {

    /** The user's templates (json/getTemplates); empty when they could not be had. */
    suspend fun getTemplates(): List<Template> = try {
        val response = ApiProvider.createRetrofit().create(ApiTemplates::class.java).getTemplates(ApiProvider.generateCommonInfo())
        (response as? ApiResponse.Success)?.data?.templates.orEmpty()
    } catch (e: Exception) {
        emptyList()
    }

    interface ApiTemplates {
        @POST("json/getTemplates")
        @FormUrlEncoded
        @Headers("Content-Type:application/x-www-form-urlencoded")
        suspend fun getTemplates(@FieldMap parameters: Map<String, String>): ApiResponse<Templates?>
    }

    class Templates(@SerializedName("templates") val templates: List<Template>?)
}
