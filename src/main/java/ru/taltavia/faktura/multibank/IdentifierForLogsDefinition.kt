/*
 * Constructs a fresh IdentifierForLogs on each call as a Koin definition function; its parameter
 * list goes unused.
 */
package ru.taltavia.faktura.multibank

import org.koin.core.parameter.ParameterList
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

internal object IdentifierForLogsDefinition : Function1<ParameterList, IdentifierForLogs> {

    override fun invoke(it: ParameterList): IdentifierForLogs {
        return IdentifierForLogs()
    }
}
