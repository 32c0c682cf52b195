/*
 * An OkHttp interceptor that looks up a request by the last segment of its URL path in the map
 * given to setStubs. When both the segment and the HTTP method match, it reads the named file
 * under the "stubs" asset folder and returns it as a 200 JSON response without touching the
 * network. Every other request goes on unchanged. The map is empty until setStubs is called, so
 * until then everything passes through.
 */
package ru.taltavia.faktura.multibank.util.stub.interceptor

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import ru.taltavia.faktura.multibank.util.BaseApplication

/**
 * Answers registered requests from the app's assets (folder "stubs") instead of the server.
 */
object MainInterceptor : Interceptor {

    enum class RequestType { GET, POST }

    /**
     * Maps the last path segment to a pair of asset file name and the method it answers.
     */
    private var stubs: Map<String, Pair<String, RequestType>> = emptyMap()

    fun setStubs(stubs: Map<String, Pair<String, RequestType>>) {
        this.stubs = stubs
    }

    @JvmStatic
    fun handleRetrofitRequest(builder: OkHttpClient.Builder) {
        builder.addInterceptor(this)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val segments = request.url().pathSegments()
        val stub = stubs[segments.lastOrNull()]
        // The method must match by enum name, so a POST entry does not answer a GET to the same
        // path. A URL with no segments looks up null and passes through.
        if (stub == null || stub.second.name != request.method()) return chain.proceed(request)
        // A missing asset makes assets.open throw an IOException out of the interceptor.
        val json = BaseApplication.getAppContext().assets.open("stubs/${stub.first}").bufferedReader().use { it.readText() }
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(ResponseBody.create(MediaType.parse("application/json"), json))
            .build()
    }
}
