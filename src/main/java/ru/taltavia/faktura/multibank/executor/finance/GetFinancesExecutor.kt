package ru.taltavia.faktura.multibank.executor.finance

import javax.inject.Inject
import javax.inject.Singleton

/** Loads the client's finances for the finances screen. Shared by the view models that inject it. */
@Singleton
class GetFinancesExecutor @Inject constructor()
