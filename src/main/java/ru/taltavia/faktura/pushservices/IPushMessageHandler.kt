package ru.taltavia.faktura.pushservices

/**
 * What the app does with the push service's events; the push service of the build hands them on.
 */
interface IPushMessageHandler {
    fun onNewToken(token: String)
    fun onMessageReceived(message: PushRemoteMessage)
}
