/*
 * Test fixture that launches SdkServers.java as a separate JVM once per test process. It reads the
 * server's port and certificate path from the server's first two output lines and builds an
 * SSLContext that trusts only that certificate. The launch is lazy: the first read of base, or any
 * HTTPS call here, starts it. clientFactory, submitLogin and control all use that SSLContext.
 * config points both APIs at the server, and commonController reports a non-GOST setup.
 */
package ru.rt.ebs.cryptosdk.core

import com.google.gson.GsonBuilder
import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController
import ru.rt.ebs.cryptosdk.core.common.entities.models.IEbsCryptoSdkConfig
import ru.rt.ebs.cryptosdk.core.common.entities.models.SdkDispatchers
import ru.rt.ebs.cryptosdk.core.network.di.ApiLabelUrlMapper
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.HttpsClientFactory
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.client.HttpsClientLogger
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.HttpsClientConfiguratorSelector
import ru.rt.ebs.cryptosdk.core.network.entities.models.https.configurator.HttpsClientConnectionConfigurator
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Starts stubs/sdk-servers/SdkServers.java once (a separate JVM on 127.0.0.1) and builds the
 * SDK's HTTPS clients against it. The clients trust only the stand-in's throw-away certificate:
 * a non-production (non-GOST) setup that the production lock refuses, so tests that use it start
 * behind that lock.
 */
object SdkServerStandIns {
    /**
     * Passed to the server on its command line. Tests send REGISTRATION_TOKEN when they register.
     */
    const val REGISTRATION_TOKEN = "registration-token"
    const val CONSUMER_TOKEN = "consumer-token"

    /**
     * Walks up from the working directory until it finds a directory holding the server source.
     * first throws NoSuchElementException if none is found before the root.
     */
    private val root: File by lazy {
        generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
            .first { File(it, "stubs/sdk-servers/SdkServers.java").exists() }
    }

    private val started: Pair<Int, SSLContext> by lazy {
        // Uses the Surefire test class path when that property is set, otherwise the JVM's class
        // path. The bcprov jar must be on it, or first throws.
        val classPath = System.getProperty("surefire.test.class.path") ?: System.getProperty("java.class.path")
        val bc = classPath.split(File.pathSeparator).first { it.contains("bcprov") }
        val dir = Files.createTempDirectory("sdk-servers").toFile()
        // Running java on a .java file runs it in single-file source mode, with only the bcprov
        // jar on the class path. The arguments are a temp directory and the two tokens.
        val process = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", bc,
            File(root, "stubs/sdk-servers/SdkServers.java").path, dir.path, REGISTRATION_TOKEN, CONSUMER_TOKEN
        ).redirectError(ProcessBuilder.Redirect.INHERIT).start()
        // Stops the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val lines = process.inputStream.bufferedReader()
        // readLine blocks until the server prints. The first line "PORT 43117" gives 43117, and
        // the second gives the certificate file after "CERT ".
        val port = lines.readLine().removePrefix("PORT ").toInt()
        val cert = File(lines.readLine().removePrefix("CERT "))
        val trust = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // load(null, null) initialises an empty store that then holds just the one
            // certificate.
            load(null, null)
            setCertificateEntry("stand-in", cert.inputStream().use { CertificateFactory.getInstance("X.509").generateCertificate(it) })
        }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }
        // No key managers are given, so no client certificate is sent. Only the trust managers
        // from the one-certificate store are used.
        port to SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
    }

    /**
     * A getter, so each read goes through started and the first read launches the server.
     */
    val base: String get() = "https://127.0.0.1:${started.first}/"

    /**
     * The URIs are getters, so they are built after the server has a port.
     */
    val config = object : IEbsCryptoSdkConfig {
        override val kpmApiUri: URI get() = URI(base + "kpm/")
        override val instructionsApiUri: URI get() = URI(base + "instr/")
        override val allowedRedirectHosts: Set<String> = setOf("127.0.0.1")
    }

    val commonController = object : ICommonController {
        // Reports a non-GOST setup. verifySelfSignCertificates just runs the block, and integrity
        // failures are ignored.
        override val isUseGost = false
        override fun verifySelfSignCertificates(block: () -> Unit) = block()
        override fun failVerifyIntegrity(e: Exception) {}
    }

    private val trustingStandIn = object : HttpsClientConnectionConfigurator() {
        override fun configure(connection: HttpsURLConnection) {
            // Keeps the base configuration and then replaces the socket factory so the connection
            // trusts the server's certificate.
            super.configure(connection)
            connection.sslSocketFactory = started.second.socketFactory
        }
    }

    val gson = GsonBuilder().setLenient().create()

    /**
     * Both selector slots use the same configurator, so every client from this factory trusts only
     * the server's certificate.
     */
    internal fun clientFactory() = HttpsClientFactory(
        config, ApiLabelUrlMapper, gson,
        HttpsClientConfiguratorSelector(trustingStandIn, trustingStandIn),
        HttpsClientLogger(), commonController, SdkDispatchers()
    )

    /** What the ESIA web page does: posts its login form; returns where ESIA sends the user back. */
    fun submitLogin(esiaUrl: String): String {
        val connection = java.net.URL(esiaUrl).openConnection() as HttpsURLConnection
        connection.sslSocketFactory = started.second.socketFactory
        // Redirects are not followed, so the 302 itself is seen and its Location returned. check
        // throws IllegalStateException for any other code.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("login=user&password=secret".toByteArray()) }
        check(connection.responseCode == 302)
        return connection.getHeaderField("Location").also { connection.disconnect() }
    }

    /** A test switch of the stand-in (plain HTTPS call, outside the SDK). */
    fun control(pathAndQuery: String) {
        // Sends a POST with no body. Only a 200 answer is accepted.
        val connection = java.net.URL(base + pathAndQuery).openConnection() as HttpsURLConnection
        connection.sslSocketFactory = started.second.socketFactory
        connection.requestMethod = "POST"
        check(connection.responseCode == 200)
        connection.disconnect()
    }
}
