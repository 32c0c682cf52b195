/*
 * Supplies Dagger with Retrofit instances and the service interfaces built from them. getRetrofit
 * builds a default instance from Request's base URL and protocol version. getUpdatedRetrofit takes
 * that instance and rebuilds it when needed, and every interface provider except getApiFile calls
 * create on the updated one. Only three providers are @Singleton; the rest are unscoped, so they
 * run again on each injection and re-read the URL each time.
 */
package ru.taltavia.faktura.multibank.network

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.network.frame_call_point.ApiFrameCallPoint

@Module
class ApiDaggerModule {

    @Named("defaultRetrofit")
    @Provides
    fun getRetrofit(): Retrofit {
        val baseUrl = Request.getBaseUrl()
        val version = Request.WS_PROTOCOL_VERSION
        return ApiProvider.createRetrofit(baseUrl, version)
    }

    @Named("updatedRetrofit")
    @Provides
    fun getUpdatedRetrofit(@Named("defaultRetrofit") retrofit: Retrofit): Retrofit {
        val baseUrl = Request.getBaseUrl()
        val version = Request.WS_PROTOCOL_VERSION
        val newUrl = baseUrl + version
        var updatedRetrofit = retrofit
        // Rebuild only when the current base URL no longer matches the configured one
        updatedRetrofit.let {
            // The comparison uses the canonical string that OkHttp's HttpUrl produces, so newUrl
            // must be written in that form for the reuse branch to be taken.
            if (it.baseUrl().toString() != newUrl) {
                updatedRetrofit = updatedRetrofit.newBuilder()
                    .baseUrl(newUrl)
                    .build()
            }
        }
        return updatedRetrofit
    }

    @Provides
    fun getApiMobws(@Named("updatedRetrofit") retrofit: Retrofit): ApiMOBWS {
        // Each create call returns a new proxy; because this provider is unscoped, every injection
        // gets a fresh proxy that uses the URL current at that moment.
        return retrofit.create(ApiMOBWS::class.java)
    }

    @Provides
    fun getApiConfirmGroup(@Named("updatedRetrofit") retrofit: Retrofit): ApiConfirmGroup {
        return retrofit.create(ApiConfirmGroup::class.java)
    }

    @Provides
    fun getApiPaperless(@Named("updatedRetrofit") retrofit: Retrofit): ApiPaperless {
        return retrofit.create(ApiPaperless::class.java)
    }

    @Provides
    fun getApiCardBarcode(@Named("updatedRetrofit") retrofit: Retrofit): ApiFrameCallPoint {
        return retrofit.create(ApiFrameCallPoint::class.java)
    }

    @Provides
    fun getApiCreditProducts(@Named("updatedRetrofit") retrofit: Retrofit): ApiCreditProducts {
        return retrofit.create(ApiCreditProducts::class.java)
    }

    @Provides
    fun getApiTariffUrl(@Named("updatedRetrofit") retrofit: Retrofit): ApiTariffUrl {
        return retrofit.create(ApiTariffUrl::class.java)
    }

    @Provides
    fun getApiSmsInforming(@Named("updatedRetrofit") retrofit: Retrofit): ApiSmsInforming {
        return retrofit.create(
            ApiSmsInforming::class.java
        )
    }

    @Provides
    fun getCreateTemplateGroup(@Named("updatedRetrofit") retrofit: Retrofit): ApiTemplateGroup {
        return retrofit.create(ApiTemplateGroup::class.java)
    }

    @Provides
    fun getApiPaymentsWithTemplates(
        @Named("updatedRetrofit")
        retrofit: Retrofit
    ): ApiPaymentsWithTemplates {
        return retrofit.create(ApiPaymentsWithTemplates::class.java)
    }

    @Provides
    fun getBankSecurityPolicy(@Named("updatedRetrofit") retrofit: Retrofit): ApiGetBankSecurityPolicy {
        return retrofit.create(ApiGetBankSecurityPolicy::class.java)
    }

    @Provides
    fun getApiMoneyForPayday(@Named("updatedRetrofit") retrofit: Retrofit): ApiMoneyForPayday {
        return retrofit.create(ApiMoneyForPayday::class.java)
    }

    @Provides
    fun getApiGetHaveUnread(@Named("updatedRetrofit") retrofit: Retrofit): ApiGetHaveUnread {
        return retrofit.create(ApiGetHaveUnread::class.java)
    }

    @Singleton
    @Provides
    fun getApiFile(): ApiFile {
        return FileApiProvider.getFileApi()
    }

    /**
     * Scoped to the component, so the instance, and the base URL it was created with, is reused
     * for the component's life even if Request.getBaseUrl() later changes.
     */
    @Singleton
    @Provides
    fun getApiFullCardDetails(@Named("updatedRetrofit") retrofit: Retrofit): ApiFullCardDetails {
        return retrofit.create(ApiFullCardDetails::class.java)
    }

    @Singleton
    @Provides
    fun getApiCardChangePin(@Named("updatedRetrofit") retrofit: Retrofit): ApiCardChangePin {
        return retrofit.create(ApiCardChangePin::class.java)
    }

    @Provides
    fun getApiFeedback(@Named("updatedRetrofit") retrofit: Retrofit): ApiFeedback {
        return retrofit.create(ApiFeedback::class.java)
    }

    @Provides
    fun getApiFcontrol(@Named("updatedRetrofit") retrofit: Retrofit): ApiFcontrol {
        return retrofit.create(ApiFcontrol::class.java)
    }
}
