/*
 * Retrofit service with a single form-encoded POST to json/getTemplateGroups, whose payload Gson
 * reads as TemplateGroupsObj; ApiTemplateGroup declares the same call.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj

interface ApiPaymentsWithTemplates {
    @POST("json/getTemplateGroups")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getTemplateGroups(@FieldMap parameters: Map<String, String>): ApiResponse<TemplateGroupsObj>
}
