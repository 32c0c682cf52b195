/*
 * Holds the fixed rules of the ESIA web login and the login's redirect target, which is written
 * through to key storage on every set. Requests made during the login are passed to the ESIA API
 * with the same arguments.
 */
package ru.rt.ebs.cryptosdk.core.verification.esia.data

import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsMethod
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.request.HttpsResponse
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.verification.esia.data.api.IEsiaApi

/**
 * Rules of the ESIA web login; the redirect target of the running login is kept in [keyStorage].
 */
internal class EsiaRepository(
    private val esiaApi: IEsiaApi,
    private val keyStorage: IKeyStorage,
) : IEsiaRepository {
    override val homePageUrl: String = "https://www.gosuslugi.ru/"

    /** Hands each submitted form (action, method, fields) to the page's "EsiaFormData" bridge. */
    override val esiaFormDataJS: String = """
        (function() {
          document.querySelectorAll('form').forEach(function(form) {
            form.addEventListener('submit', function() {
              var data = {};
              new FormData(form).forEach(function(v, k) { data[k] = v; });
              EsiaFormData.onSubmit(form.action, form.method, JSON.stringify(data));
            });
          });
        })();
    """.trimIndent()
    /**
     * Both sets start empty and are mutable HashSets, so entries can be added at runtime.
     */
    override val browserUrls: HashSet<String> = hashSetOf()
    override val ignoreHost: HashSet<String> = hashSetOf()
    override val gostTlsHosts: HashSet<String> = hashSetOf("gosuslugi.ru")
    /**
     * Matches either word anywhere in the text, ignoring case.
     */
    override val errorContentFilters: Regex = Regex("(?i)(error|ошибка)")
    /**
     * Kept as plain strings, unlike the content filter regex.
     */
    override val errorUrlFilters: List<String> = listOf("error=", "/error")

    /**
     * Each set saves at once; the getter returns whatever getString gives for a missing key.
     */
    override var esiaRedirectHost: String
        get() = keyStorage.getString(REDIRECT_HOST)
        set(value) {
            keyStorage.putString(REDIRECT_HOST, value).save()
        }
    override var esiaRedirectUrl: String
        get() = keyStorage.getString(REDIRECT_URL)
        set(value) {
            keyStorage.putString(REDIRECT_URL, value).save()
        }

    /**
     * Passes the request through to the ESIA API as given.
     */
    override fun processRequest(url: String, method: HttpsMethod, headers: Map<String, String>, body: String?): HttpsResponse =
        esiaApi.processRequest(url, method, headers, body)

    /**
     * Key-storage keys for the redirect host and URL.
     */
    private companion object {
        const val REDIRECT_HOST = "esia.redirect_host"
        const val REDIRECT_URL = "esia.redirect_url"
    }
}
