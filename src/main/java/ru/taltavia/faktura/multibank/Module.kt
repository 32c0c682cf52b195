package ru.taltavia.faktura.multibank

import org.koin.dsl.module.module
import ru.taltavia.faktura.multibank.util.IdentifierForLogs

/**
 * The app's Koin module, started by FakturaApp.onCreate: every class and interface the app
 * resolves through Koin. State holders are single; a log flow id is new for each flow.
 */
val appModule = module {
    factory<IdentifierForLogs>(definition = IdentifierForLogsDefinition)
}
