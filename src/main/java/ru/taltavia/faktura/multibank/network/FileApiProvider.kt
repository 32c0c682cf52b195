/*
 * Lazily builds one shared OkHttp client and one Retrofit instance for the file API, and reuses
 * them on every call.
 */
package ru.taltavia.faktura.multibank.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.taltavia.faktura.multibank.api.datadroid.request.Request

object FileApiProvider {

    fun getFileApi(): ApiFile {
        return retrofitInstance.create(ApiFile::class.java)
    }

    internal fun getMainHttpClient(): OkHttpClient {
        return mainHttpClient
    }

    /**
     * This client has no interceptors, so its requests carry no session cookie from ApiProvider.
     */
    private val mainHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Reads the base URL once at first use, so later ApiProvider.changeBaseUrl calls do not change
     * it.
     */
    private val retrofitInstance: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(Request.getBaseUrl() + Request.WS_PROTOCOL_VERSION)
                .client(mainHttpClient)
                .build()
    }
}
