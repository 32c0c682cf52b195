/*
 * Starts Koin with appModule and checks two of its bindings: two requests for IdentifierForLogs
 * give different logFlowId values, and IProductShowcaseInteractor hands its stored product list to
 * a later caller.
 */
package ru.taltavia.faktura.multibank

import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.java.standalone.KoinJavaComponent
import org.koin.java.standalone.KoinJavaStarter
import ru.taltavia.faktura.multibank.model.CardProduct
import ru.taltavia.faktura.multibank.storage.IProductShowcaseInteractor
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

class ModuleTest {

    @Test
    fun appModuleSharesStateHoldersAndGivesEachFlowItsOwnLogId() {
        KoinJavaStarter.startKoin(listOf(appModule))

        val first = KoinJavaComponent.get(IdentifierForLogs::class.java)
        val second = KoinJavaComponent.inject(IdentifierForLogs::class.java).value
        // get and inject resolve separately, so differing ids mean each resolution got its own
        // instance.
        assertNotEquals(first.logFlowId, second.logFlowId)

        // A showcase screen keeps its products; one built later without them gets the same list.
        val products = ArrayList<CardProduct>()
        KoinJavaComponent.get(IProductShowcaseInteractor::class.java).getCardProductList(products)
        // assertSame passes only if the list stored by the first call is returned to the second,
        // which passes null.
        assertSame(products, KoinJavaComponent.get(IProductShowcaseInteractor::class.java).getCardProductList(null))
    }
}
