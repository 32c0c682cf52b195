package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO

interface ApiTemplateGroup {
    @POST("json/setTemplateGroup")
    @Headers("Content-Type:application/json")
    suspend fun setTemplateGroup(@Body body: SetTemplateGroupRequestBody): ApiResponse<TemplateGroupTO>
}
