/*
 * Drives the device signing-key screen shown after login for a user who has no key yet. The
 * device's prompt is answered by posting a success into BiometricPromptManager's private LiveData
 * through reflection. Keystore calls go to an in-memory java.security Provider registered under
 * the name AndroidKeyStore. Generator makes real RSA pairs and puts them in the companion map
 * pairs, which Store reads, so both engines share that map. stop removes any provider registered
 * under that name.
 */
package ru.taltavia.faktura.ops

import android.app.admin.DevicePolicyManager
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.ImageView
import org.junit.Assert.assertNotNull
import ru.taltavia.faktura.multibank.global_features.BiometricPromptManager
import ru.taltavia.faktura.multibank.ui.fragment.fcontrol_synchronization.SynchronizeFcontrolFragment
import ru.taltavia.faktura.start.AppDriver

/**
 * The device's signing key (fcontrol): the screen opens after the login of a user who signs
 * with the device's key and has none yet. The device's lock prompt and its key store are the
 * device: the prompt's answer is given as the device gives it, and the key store is a plain in-memory
 * stand-in under the platform's provider name. The screen's icon comes from the server.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceKeyTest {
    private val app = AppDriver()

    @After
    fun stop() {
        Security.removeProvider("AndroidKeyStore")
        app.close()
    }

    // The second button carries its word ("Пропустить").
    private fun openKeyScreen() = app.start().login("oleg", "oleg789").waitForText("Подключите ключ подписи").waitForText("Пропустить")

    @Test
    fun keyScreenShowsTheServersIcon() {
        // find returns a View, which is cast to ImageView to read its drawable.
        val icon = openKeyScreen().find("synchronizeFcontrolImage") as ImageView
        // Polls for up to 10 s, idling the app on each pass. The loop ends as soon as a drawable
        // is set.
        val end = System.currentTimeMillis() + 10_000 // Glide loads it on its own threads
        while (icon.drawable == null && System.currentTimeMillis() < end) app.idle()
        assertNotNull(icon.drawable)
        // The screen reads top to bottom: title, body, then the two buttons.
        val top = listOf("synchronizeFcontrolTitle", "synchronizeFcontrolBody", "actionSynchronizeFcontrolButton", "skipSynchronizeFcontrolButton")
            .map { IntArray(2).also { at -> app.find(it).getLocationOnScreen(at) }[1] }
        // Takes each view's y on screen. The list equal to its sorted copy means top to bottom,
        // and an equal distinct count means no two views share a row.
        assertEquals(top.sorted(), top)
        assertEquals(top.size, top.distinct().size)
    }

    @Test
    fun deviceWithoutLockIsSentToTheSettingsToSecureIt() {
        openKeyScreen()
        // Set after the screen opens but before the button is pressed, so the check made on the
        // click sees a device that cannot authenticate.
        Shadow.extract<ShadowBiometricManager>(app.activity.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(false)
        app.click("actionSynchronizeFcontrolButton").click("toSettingsIncreaseSecurityButton")
        // The device's settings open on a new screen lock; the app goes back to the key screen.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(app.activity).nextStartedActivity.action)
        app.waitForText("Подключите ключ подписи")
    }

    @Test
    fun newKeyIsRegisteredWithTheCodeAndTheFinalScreenShown() {
        // Inserted at position 1, the highest priority, and before the screen opens, so every
        // lookup of AndroidKeyStore finds this provider when the key is made and read.
        Security.insertProviderAt(KeyStoreStandIn(), 1)
        openKeyScreen()
        // single() fails unless exactly one key-screen fragment is in the manager.
        val screen = app.activity.supportFragmentManager.fragments.filterIsInstance<SynchronizeFcontrolFragment>().single()
        // promptManager is a Kotlin lazy property, so its backing field is promptManager$delegate
        // and holds a Lazy; reading value creates the manager if needed.
        val prompt = SynchronizeFcontrolFragment::class.java.getDeclaredField("promptManager\$delegate")
            .apply { isAccessible = true }.get(screen) as Lazy<*>
        // Posting AuthenticationSuccess into the manager's private LiveData acts as the device's
        // answer to the prompt. The unchecked cast lets the test post this value.
        @Suppress("UNCHECKED_CAST")
        (BiometricPromptManager::class.java.getDeclaredField("_resultMutableLiveData").apply { isAccessible = true }
            .get(prompt.value) as MutableLiveData<Any>).postValue(BiometricPromptManager.BiometricResult.AuthenticationSuccess)
        // postValue delivers on the main looper, so idling runs the observers.
        app.idle()
        app.waitForText("Введите код")
        // The code dialog holds a single EditText, found among the views under the latest dialog's
        // window.
        app.viewsOf(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("4321")
        app.clickButton("Подтвердить").waitForText("Ключ подписи создан")
    }

    /** The device's key store: RSA key pairs kept in memory by alias. */
    class KeyStoreStandIn : Provider("AndroidKeyStore", 1.0, "in-memory key store stand-in") {
        /**
         * Registers engines by class name: RSA key pair generation maps to Generator and the
         * AndroidKeyStore store type to Store. The JCA builds them by reflection, so they need
         * public no-argument constructors.
         */
        init {
            put("KeyPairGenerator.RSA", Generator::class.java.name)
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
        }
    }

    /**
     * Key pair generator for the provider. The alias in the spec the app passes decides where the
     * pair is kept.
     */
    class Generator : KeyPairGeneratorSpi() {
        /**
         * Initializing by size alone is ignored; generateKeyPair always uses 2048 bits.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // The spec class is not referenced here, so getKeystoreAlias is called reflectively. A
            // spec without that method throws NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        private var alias = ""
        /**
         * Naming SunRsaSign makes the JDK generate a real 2048-bit pair instead of calling back
         * into this provider. The pair is stored under the current alias, replacing any pair
         * already there.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair().also { pairs[alias] = it }
    }

    /**
     * Key store engine backed by pairs, so entries exist only for aliases Generator filled. Set,
     * store and load do nothing, so no key can be added any other way and no file is read.
     */
    class Store : java.security.KeyStoreSpi() {
        /**
         * Returns a private key entry whose chain is one Cert wrapping the public key, or null for
         * an unknown alias.
         */
        override fun engineGetEntry(alias: String, protection: java.security.KeyStore.ProtectionParameter?) =
            pairs[alias]?.let { java.security.KeyStore.PrivateKeyEntry(it.private, arrayOf(Cert(it.public))) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String) = pairs[alias]?.let { arrayOf<Certificate>(Cert(it.public)) }
        override fun engineGetCertificate(alias: String) = engineGetCertificateChain(alias)?.first()
        /**
         * Every alias gets the current time as its creation date, including unknown ones.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = Unit
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        /**
         * Removes the pair, so a later lookup of that alias returns null.
         */
        override fun engineDeleteEntry(alias: String) { pairs.remove(alias) }
        override fun engineAliases() = Collections.enumeration(pairs.keys)
        override fun engineContainsAlias(alias: String) = alias in pairs
        override fun engineSize() = pairs.size
        override fun engineIsKeyEntry(alias: String) = alias in pairs
        /**
         * No certificate-only entries exist, so lookups by certificate find nothing.
         */
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    /**
     * Minimal Certificate carrying the public key. getEncoded returns the key's own encoding, and
     * verify returns without checking.
     */
    class Cert(private val key: PublicKey) : Certificate("stand-in") {
        override fun getEncoded() = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "stand-in certificate"
        override fun getPublicKey() = key
    }

    companion object {
        /**
         * Shared by Generator and Store. Because it lives in the companion object, it also lasts
         * across tests in the same JVM.
         */
        val pairs = mutableMapOf<String, KeyPair>()
    }
}
