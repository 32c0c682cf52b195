/*
 * Retrofit service for template groups. The setTemplateGroup, editTemplateGroup and
 * addTemplatesByAbonents calls post typed bodies as JSON, and the rest post flat form fields from
 * a map. Every call returns ApiResponse, so a nonzero resultCode becomes ApiResponse.Error and a
 * zero one carries the payload read as the declared type.
 * ApiDaggerModule_GetCreateTemplateGroupFactory builds this service from a Retrofit.
 */
package ru.taltavia.faktura.multibank.network

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import ru.taltavia.faktura.multibank.model.FoundServiceList
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.AddTemplatesByAbonentsBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.EditTemplateGroupBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.SetTemplateGroupRequestBody
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupAvailableValues
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplatesList
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.create_template_group_fragment.ServicesAndTemplates
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj

interface ApiTemplateGroup {
    /**
     * The body object is serialized by the Retrofit instance's converter, and the reply's payload
     * is read as a TemplateGroupTO.
     */
    @POST("json/setTemplateGroup")
    @Headers("Content-Type:application/json")
    suspend fun setTemplateGroup(@Body body: SetTemplateGroupRequestBody): ApiResponse<TemplateGroupTO>

    /**
     * There is no typed payload, so success is read from resultCode 0 alone.
     */
    @POST("json/editTemplateGroup")
    @Headers("Content-Type:application/json")
    suspend fun editTemplateGroup(@Body body: EditTemplateGroupBody): ApiResponse<Any>

    @POST("json/addTemplatesByAbonents")
    @Headers("Content-Type:application/json")
    suspend fun addTemplatesByAbonents(@Body body: AddTemplatesByAbonentsBody): ApiResponse<TemplatesList>

    /**
     * The method name differs from its endpoint: it posts to json/getTemplateGroupAvailableValues
     * and returns TemplateGroupAvailableValues.
     */
    @POST("json/getTemplateGroupAvailableValues")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getAvailableColors(@FieldMap parameters: Map<String, String>): ApiResponse<TemplateGroupAvailableValues>

    @POST("json/deleteTemplateGroup")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun deleteTemplateGroup(@FieldMap parameters: Map<String, String>): ApiResponse<Any>

    @POST("json/getServicesByGroupAddress")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getServicesByGroupAddress(@FieldMap parameters: Map<String, String>): ApiResponse<ServicesAndTemplates>

    /**
     * Same endpoint and payload as ApiPaymentsWithTemplates.getTemplateGroups.
     */
    @POST("json/getTemplateGroups")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getTemplateGroups(@FieldMap parameters: Map<String, String>): ApiResponse<TemplateGroupsObj>

    /**
     * getServicesByGroupAddress returns ServicesAndTemplates, while this call returns a
     * FoundServiceList.
     */
    @POST("json/getServicesByAddress")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getServicesByAddress(@FieldMap parameters: Map<String, String>): ApiResponse<FoundServiceList>
}
