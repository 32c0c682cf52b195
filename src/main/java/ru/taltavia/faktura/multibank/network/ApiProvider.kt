/*
 * Builds Retrofit clients for the main web service and for a reporting service, and all of them
 * share one companion-level state. Every client from createRetrofit sends requests through an
 * interceptor that attaches the session cookie, records the URL in lastUrl and passes the response
 * headers to the default CookieHandler. The parameters map is shared mutable state: the get
 * variants and fReportInstance replace it on each call. generateCommonInfo builds the common
 * request fields from the one-shot values sure and reqId, then resets them. changeBaseUrl swaps
 * the base URL used by later clients.
 */
package ru.taltavia.faktura.multibank.network

import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.CookieHandler
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.taltavia.faktura.multibank.api.datadroid.request.Request
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.stub.interceptor.MainInterceptor

class ApiProvider
constructor() {
    companion object {
        private const val fReportBaseUrl = "https://reports.example/"

        @JvmStatic
        var parameters: Map<out String?, String?>? = null

        @JvmName("putParameters")
        fun setParameters(parameters: Map<out String?, String?>) {
            Companion.parameters = parameters
        }

        @JvmStatic
        var sure = false
        @JvmStatic
        var reqId = ""
        const val SHOULD_SEND_EVENT = "should_send_event"

        @JvmStatic
        var lastUrl = ""
        /**
         * Read once when the companion initializes, and only changeBaseUrl replaces it.
         */
        private var BASE_URL = Request.getBaseUrl()
        private val TIMEOUT = 60L //	In Seconds
        private val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

        private val interceptor = object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val originalHttpUrl = request.url()

                val url = originalHttpUrl.newBuilder().build()
                lastUrl = url.toString()
                // header replaces any existing cookie header, while addHeader appends Content-Type
                // next to any one already present.
                val newRequest = request.newBuilder()
                        .header("cookie", "JSESSIONID=${Session.getSessionId()}")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .method(request.method(), request.body())
                        .url(url)
                        .build()
                // If no default CookieHandler is installed, the ?. call skips storing the response
                // headers.
                return chain.proceed(newRequest).also { CookieHandler.getDefault()?.put(url.uri(), it.headers().toMultimap()) }
            }
        }
        /**
         * Created during companion initialization, so a client exists before any get call, and
         * each get or changeBaseUrl builds a fresh one to replace it.
         */
        private var apiMOBWS: ApiMOBWS = createRetrofit().create(ApiMOBWS::class.java)

        @JvmStatic
        @Deprecated("Use get with parameters")
        fun get(): ApiMOBWS {
            // generateCommonInfo here consumes whatever sure and reqId values are currently set.
            apiMOBWS = createRetrofit().create(ApiMOBWS::class.java)
            parameters = generateCommonInfo()
            return apiMOBWS
        }

        @JvmStatic
        operator fun get(parameters: Map<String, String>): ApiMOBWS {
            apiMOBWS = createRetrofit().create(ApiMOBWS::class.java)
            Companion.parameters = parameters
            return apiMOBWS
        }

        @JvmStatic
        val fReportInstance: ApiFReport
            get() {
                parameters = generateCommonInfo()
                return createRetrofit(fReportBaseUrl, "1.0/").create(ApiFReport::class.java)
            }

        @JvmStatic
        fun changeBaseUrl(newUrl: String) {
            BASE_URL = newUrl
            apiMOBWS = createRetrofit().create(ApiMOBWS::class.java)
        }

        fun generateCommonInfo(): MutableMap<String, String> {
            // A random id in 0..99998, because BOUND is exclusive, and it is replaced by reqId
            // when that was set.
            var sess = SecureRandom().nextInt(BOUND).toString()
            if (reqId.isNotEmpty()) {
                sess = reqId
            }
            val reqId = Pair("reqId", sess)

            val info = mutableMapOf(
                    Pair("appver", FakturaApp.getVersionName()),
                    Pair("locale", if (FakturaApp.isRu()) "ru" else "en"),
                    reqId
            )

            info["sure"] = sure.toString()
            info["market"] = "play_market"

            // Resetting here makes sure and reqId apply to one map only. For example, sure=true
            // and reqId="42" give sure="true" and reqId="42", and the next call then gets
            // sure="false" and a random id.
            sure = false
            ApiProvider.reqId = ""

            return info
        }

        fun createRetrofit(baseUrl: String = BASE_URL, protocolVersion: String = Request.WS_PROTOCOL_VERSION): Retrofit {
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.readTimeout(TIMEOUT, TimeUnit.SECONDS)
            clientBuilder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)

            if (FakturaApp.isDevScheme()) {
                // dev scheme: accept any server certificate
                val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}

                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}

                    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                })
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, trustAllCerts, null)
                val socketFactory = sslContext.socketFactory

                clientBuilder.sslSocketFactory(socketFactory, trustAllCerts[0] as X509TrustManager)
                clientBuilder.hostnameVerifier { _, _ -> true }
            }
            clientBuilder.retryOnConnectionFailure(true)

            if (FakturaApp.isDevScheme()) {
                MainInterceptor.handleRetrofitRequest(clientBuilder)
            }

            // Application interceptors run in the order they are added, so the headers are set
            // before the logging interceptor sees the request. At level NONE that interceptor logs
            // nothing.
            clientBuilder.addInterceptor(interceptor)
            clientBuilder.addInterceptor(loggingInterceptor)

            val gson = GsonBuilder()
                    .registerTypeAdapter(InnerResponse::class.java, InnerResponse.Deserializer())
                    .create()

            // baseUrl and protocolVersion are joined as plain text, so the joined string must end
            // with "/" as Retrofit requires for a base URL.
            return Retrofit.Builder()
                    .baseUrl(baseUrl + protocolVersion)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(clientBuilder.build())
                    .build()
        }

        private const val BOUND = 99999 // exclusive upper bound for the random reqId
    }

}
