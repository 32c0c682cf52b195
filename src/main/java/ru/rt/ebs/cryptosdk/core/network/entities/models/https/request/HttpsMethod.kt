/*
 * HTTP verbs a request may carry.
 */
package ru.rt.ebs.cryptosdk.core.network.entities.models.https.request

/**
 * Http методы
 * */
enum class HttpsMethod {
    GET, POST, OPTIONS
}
