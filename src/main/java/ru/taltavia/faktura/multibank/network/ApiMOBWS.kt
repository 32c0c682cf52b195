/*
 * Declares the bank web-service calls the app makes through Retrofit, all of them POSTs under
 * json/. Most send a form-encoded field map and get back ApiResponse of either a model class or a
 * raw Gson JsonObject. openDeposit and rbiSendQuestionnaire post typed JSON bodies instead, and
 * the three PDF calls stream the raw HTTP response.
 */
package ru.taltavia.faktura.multibank.network

import com.google.gson.JsonObject
import io.reactivex.Observable
import java.util.Objects
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Streaming
import ru.taltavia.faktura.multibank.model.DocsToSign
import ru.taltavia.faktura.multibank.model.FpsSbpayForm
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.model.LoyaltyCategories
import ru.taltavia.faktura.multibank.model.Me2MeRequestForm
import ru.taltavia.faktura.multibank.model.Me2MeSetDefAccForm
import ru.taltavia.faktura.multibank.model.OpenDepositRequestBody
import ru.taltavia.faktura.multibank.model.PaperlessPackagesDocs
import ru.taltavia.faktura.multibank.model.PfmStatsSimplified
import ru.taltavia.faktura.multibank.model.RbiInformationResponse
import ru.taltavia.faktura.multibank.model.RbiQuestionnaireFormResponse
import ru.taltavia.faktura.multibank.model.SearchPaymentsResult
import ru.taltavia.faktura.multibank.ui.fragment.ebs.questionnaire_fragment.RbiQuestionnaireRequest
import ru.taltavia.faktura.multibank.ui.fragment.ebs.starting_fragment.RbiGetInitTokenAndParamsResponse
import ru.taltavia.faktura.multibank.ui.fragment.loyalty_fragment.LoyaltyInfo
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Documents
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Messages
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.FpsSetDefBankFormResponse
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SbpSubscriptionsList
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.SubscriptionInfo

/**
 * Seven calls (login, getClientBanks, searchPayment, the two SBPay form calls and the two me2me
 * calls) return RxJava Observables and need an RxJava call adapter on the Retrofit instance; all
 * the others are suspend functions.
 */
interface ApiMOBWS {
    /**
     * The Observable from Retrofit's RxJava adapter is cold: the request is sent when something
     * subscribes, and again for each new subscriber.
     */
    @POST("json/login")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun login(@FieldMap parameters: Map<String, String>): Observable<ApiResponse<LoginResponse>>

    /** The client's banks: {banks: [the bank-list objects BankInfo parses]}. */
    @POST("json/getClientBanks")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getClientBanks(@FieldMap parameters: Map<String, String>): Observable<ApiResponse<JsonObject>>

    /**
     * The Kotlin name differs from the path, which is searchTemplatesAndServices.
     */
    @POST("json/searchTemplatesAndServices")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun searchPayment(@FieldMap parameters: Map<String, String>): Observable<ApiResponse<SearchPaymentsResult>>

    /**
     * Streaming leaves the body unbuffered, so the caller must read the PDF bytes from
     * ResponseBody and close it. Wrapping in Response means HTTP errors do not throw; they give a
     * null body() and a filled errorBody().
     */
    @POST("json/getDocumentAsPdf")
    @FormUrlEncoded
    @Streaming
    suspend fun getDocumentAsPdf(@FieldMap parameters: Map<String, String>): Response<ResponseBody>

    @POST("json/getMessageHistory")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getMessageHistory(@FieldMap parameters: Map<String, String>): ApiResponse<Messages>

    /**
     * Uses the same path and response type as getSubscriptionsList, so the two differ only in the
     * fields the caller puts in the map.
     */
    @POST("json/fpsSubscriptionInfo")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getSubscription(@FieldMap parameters: Map<String, String>): ApiResponse<SbpSubscriptionsList>

    @POST("json/fpsSubscriptionInfo")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getSubscriptionsList(@FieldMap parameters: Map<String, String>): ApiResponse<SbpSubscriptionsList>

    /**
     * disableSubscription and saveSubscriptionChanges share the SubscriptionInfo reply model.
     */
    @POST("json/deleteFpsSubscription")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun disableSubscription(@FieldMap parameters: Map<String, String>): ApiResponse<SubscriptionInfo>

    @POST("json/changeFpsSubscription")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun saveSubscriptionChanges(@FieldMap parameters: Map<String, String>): ApiResponse<SubscriptionInfo>

    /**
     * Follows the same streaming pattern as getDocumentAsPdf: check isSuccessful before reading
     * the body.
     */
    @POST("json/getEarlyRepayScheduleAsPdf")
    @FormUrlEncoded
    @Streaming
    suspend fun getEarlyRepayScheduleAsPdf(@FieldMap parameters: Map<String, String>): Response<ResponseBody>

    /**
     * Here the statement PDF arrives as a stream, while sendStatementAsPdfByEmail returns no file
     * bytes and leaves its payload as Any.
     */
    @POST("json/getStatementAsPdf")
    @FormUrlEncoded
    @Streaming
    suspend fun getStatementAsPdf(@FieldMap parameters: Map<String, String>): Response<ResponseBody>

    @POST("json/sendStatementAsPdfByEmail")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun sendStatementAsPdfByEmail(@FieldMap parameters: Map<String, String>): ApiResponse<Any>

    /**
     * fpsSetDefBank and fpsDeleteDefBank return an untyped JsonObject, so the caller does any
     * field reading.
     */
    @POST("json/fpsSetDefBank")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun fpsSetDefBank(@FieldMap parameters: Map<String, String>): ApiResponse<JsonObject>

    @POST("json/fpsDelDefBank")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun fpsDeleteDefBank(@FieldMap parameters: Map<String, String>): ApiResponse<JsonObject>

    @POST("json/getPaperlessDocuments")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getPaperlessDocuments(@FieldMap parameters: Map<String, String>): ApiResponse<PaperlessPackagesDocs>

    @POST("json/getDocsToSign")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getDocsToSign(@FieldMap parameters: Map<String, String>): ApiResponse<DocsToSign>

    @POST("json/getPfmStats")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getPfmStats(@FieldMap parameters: Map<String, String>): ApiResponse<PfmStatsSimplified>

    /**
     * The reply payload is left untyped as Any.
     */
    @POST("json/setProductVisibility")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun setProductVisibility(@FieldMap parameters: Map<String, String>): ApiResponse<Any>

    @POST("json/getLoyaltyCategories")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getLoyaltyCategories(@FieldMap parameters: Map<String, String>): ApiResponse<LoyaltyCategories>

    /**
     * Returns the same LoyaltyCategories model as getLoyaltyCategories, so the reply to an
     * activation can be parsed the same way.
     */
    @POST("json/activateLoyaltyCategory")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun activateCategory(@FieldMap parameters: Map<String, String>): ApiResponse<LoyaltyCategories>

    @POST("json/loyaltyInfo")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getLoyaltyInfo(@FieldMap parameters: Map<String, String>): ApiResponse<LoyaltyInfo>

    @POST("json/dontShowOffer")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun dontShowOffer(@FieldMap parameters: Map<String, String>): ApiResponse<JsonObject>

    /**
     * Posts a typed JSON body rather than a field map, so the Retrofit instance's converter
     * serializes OpenDepositRequestBody.
     */
    @POST("json/openDeposit")
    @Headers("Content-Type:application/json")
    suspend fun openDeposit(@Body parameters: OpenDepositRequestBody): ApiResponse<JsonObject>

    /**
     * The page data stays a raw JsonObject; no model in this interface fixes its structure.
     */
    @POST("json/getMyFinancesPage")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getFinances(@FieldMap parameters: Map<String, String>): ApiResponse<JsonObject>

    @POST("json/rbiInformation")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getRbiInformation(@FieldMap parameters: Map<String, String>): ApiResponse<RbiInformationResponse>

    @POST("json/rbiLogAction")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun rbiLogAction(@FieldMap parameters: Map<String, String>): ApiResponse<Objects>

    @POST("json/rbiQuestionnaireForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getRbiQuestionnaireForm(@FieldMap parameters: Map<String, String>): ApiResponse<RbiQuestionnaireFormResponse>

    /**
     * Like openDeposit, this posts a serialized object as JSON instead of form fields.
     */
    @POST("json/rbiSendQuestionnaire")
    @Headers("Content-Type:application/json")
    suspend fun rbiSendQuestionnaire(@Body bodyJson: RbiQuestionnaireRequest): ApiResponse<Objects>

    @POST("json/rbiGetInitTokenAndParams")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun rbiGetInitTokenAndParams(@FieldMap parameters: Map<String, String>): ApiResponse<RbiGetInitTokenAndParamsResponse>

    /**
     * getFpsSbpayForm and getFpsSbpayAccountForm hit different paths but parse into the same
     * FpsSbpayForm model.
     */
    @POST("json/getSbPayRegForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getFpsSbpayForm(@FieldMap parameters: Map<String, String>): Observable<ApiResponse<FpsSbpayForm>>

    @POST("json/sbpayGetRegManagementForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getFpsSbpayAccountForm(@FieldMap parameters: Map<String, String>): Observable<ApiResponse<FpsSbpayForm>>

    @POST("json/fpsSetDefBankForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getFpsSettingsFormRequest(@FieldMap parameters: Map<String, String>): ApiResponse<FpsSetDefBankFormResponse>

    @POST("json/getFreeDocs")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    suspend fun getFreeDocs(@FieldMap parameters: Map<String, String>): ApiResponse<Documents>

    @POST("json/me2meRequestForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getMe2MeRequestForm(@FieldMap parameters: Map<String, String?>): Observable<ApiResponse<Me2MeRequestForm>>

    @POST("json/me2meSetDefAccForm")
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getMe2MeSetDefAccForm(@FieldMap parameters: Map<String, String?>): Observable<ApiResponse<Me2MeSetDefAccForm>>

    companion object {
        // Holds the same text as the last segment of login's path.
        const val LOGIN = "login"
    }
}
