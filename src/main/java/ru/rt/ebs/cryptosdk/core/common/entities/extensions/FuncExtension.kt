package ru.rt.ebs.cryptosdk.core.common.entities.extensions

import ru.rt.ebs.cryptosdk.core.logging.EbsLogger

/**
 * Функция-обертка для удобного логгирования [action] без return.
 *
 * @param isLog примитив с флагом, необходимо ли логгировать.
 */
fun tryAction(action: () -> Unit, isLog: Boolean = true) {
    // Only Exception is caught, so Errors still propagate; with isLog false a failure leaves no
    // trace.
    try {
        action()
    } catch (e: Exception) {
        if (isLog) EbsLogger.error(e)
    }
}

/**
 * Функция-обертка для удобного логгирования [func] с return.
 *
 * @param isLog примитив с флагом, необходимо ли логгировать.
 * @param defValue значение по умолчанию.
 */
fun <T> tryFunc(func: () -> T, defValue: T, isLog: Boolean = true): T = try {
    func()
} catch (e: Exception) {
    if (isLog) EbsLogger.error(e)
    defValue
}
