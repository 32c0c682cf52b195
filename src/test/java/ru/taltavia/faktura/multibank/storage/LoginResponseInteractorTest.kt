/*
 * Checks that LoginResponseInteractor.update publishes the response to subscribers of get, hands
 * the NPD info to the injected INpdLoginInfoInteractor, and copies user and NPD fields into static
 * fields and the session.
 */
package ru.taltavia.faktura.multibank.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.model.User
import ru.taltavia.faktura.multibank.datamanager.Session
import ru.taltavia.faktura.multibank.model.LoginResponse
import ru.taltavia.faktura.multibank.model.NpdLoginInfo

@RunWith(RobolectricTestRunner::class)
class LoginResponseInteractorTest {

    @Test
    fun updateSavesUserAndNpdInfoForTheSession() {
        val saved = ArrayList<NpdLoginInfo>()
        // A fake interactor that records every NpdLoginInfo it receives, so the test can count the
        // saves.
        val interactor = LoginResponseInteractor(object : INpdLoginInfoInteractor {
            override fun update(npdLoginInfo: NpdLoginInfo) {
                saved.add(npdLoginInfo)
            }
        })
        val npd = NpdLoginInfo("token-1", "77")
        val user = User("u1", "reg-5", "Ivan", "Ivan", true, "+79990001122", "i@example.org", "Ivan E")
        val response = LoginResponse(user, npd, "abs-9")
        // Subscribing before update lets the test observer catch the value update emits.
        val seen = interactor.get().test()

        interactor.update(response)

        seen.assertValue(response)
        assertEquals(listOf(npd), saved)
        assertEquals("token-1", NpdLoginInfo.AUTH_TOKEN)
        assertEquals("77", NpdLoginInfo.PARTHNER_FAKTURA_ID)
        assertEquals("u1", User.USER_ID)
        assertEquals("reg-5", User.REG_NUMBER)
        assertEquals("+79990001122", User.USER_PHONE)
        assertEquals("Ivan E", User.USER_EN_NAME)
        assertEquals("abs-9", User.ABS_CLIENT_ID)
        // The session's isMW flag is set by the same update.
        assertTrue(Session.getInstance().isMW)

        // A later login without NPD info keeps the saved one.
        interactor.update(LoginResponse(user, null, "abs-10"))
        // single also proves that no second save happened.
        assertSame(npd, saved.single())
        assertEquals("token-1", NpdLoginInfo.AUTH_TOKEN)
        // The ABS client id still follows each login.
        assertEquals("abs-10", User.ABS_CLIENT_ID)
    }
}
