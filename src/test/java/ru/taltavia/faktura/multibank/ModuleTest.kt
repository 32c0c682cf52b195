package ru.taltavia.faktura.multibank

import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.java.standalone.KoinJavaComponent
import org.koin.java.standalone.KoinJavaStarter
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

class ModuleTest {

    @Test
    fun appModuleResolvesItsDefinitionsAndEachFlowGetsItsOwnLogId() {
        KoinJavaStarter.startKoin(listOf(appModule))

        val first = KoinJavaComponent.get(IdentifierForLogs::class.java)
        val second = KoinJavaComponent.inject(IdentifierForLogs::class.java).value

        assertNotEquals(first.logFlowId, second.logFlowId)
    }
}
