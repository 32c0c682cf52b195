package ru.rt.ebs.cryptosdk.core.security.controllers

/**
 * Лямбда для проверки контрольных сумм.
 *
 * @param controller контроллер безопасности
 */
class VerifyCoreAndAppLambda constructor(private val controller: SecurityController) :
    () -> Unit {

    override fun invoke() {
        // The core is verified before the app, so a core failure skips the app check.
        try {
            // Проверка контрольной суммы ядра библиотеки безопасности
            controller.securityWrapper.verifyCore()
            // Проверка контрольной суммы верифицируемого приложения
            controller.securityWrapper.verifyApp(controller.integrityHashesFileName)
        } catch (e: Exception) {
            // The failure is reported first, then rethrown so the caller still sees it.
            controller.commonController.failVerifyIntegrity(e)
            throw e
        }
    }
}
