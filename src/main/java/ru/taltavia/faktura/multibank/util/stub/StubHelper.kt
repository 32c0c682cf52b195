package ru.taltavia.faktura.multibank.util.stub

import ru.taltavia.faktura.multibank.util.stub.interceptor.MainInterceptor

/**
 * Test-mode answers: a request whose last path section is registered gets the JSON of the named
 * asset instead of the server's answer (see [MainInterceptor]).
 */
object StubHelper {
    private val stubs = HashMap<String, Pair<String, MainInterceptor.RequestType>>()

    @JvmStatic
    fun addStubRequest(lastSection: String, mockResponseJSONFileName: String, type: MainInterceptor.RequestType) {
        stubs[lastSection] = mockResponseJSONFileName to type
    }

    /** Hands the registered answers to the interceptor that ApiProvider adds in test mode. */
    @JvmStatic
    fun initMainInterceptor() {
        MainInterceptor.setStubs(stubs)
    }
}
