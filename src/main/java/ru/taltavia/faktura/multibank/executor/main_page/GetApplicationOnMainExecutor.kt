package ru.taltavia.faktura.multibank.executor.main_page

import javax.inject.Inject
import javax.inject.Singleton

/** Loads the client's applications shown on the main page. Shared by the view models that inject it. */
@Singleton
class GetApplicationOnMainExecutor @Inject constructor()
