/*
 * The HTTP methods a NetworkClientRequest can use; only these two exist.
 */
package ru.rt.ebs.cryptosdk.core.networkClient.entities

enum class NetworkClientMethod {
    GET, POST
}
