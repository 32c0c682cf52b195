package ru.rt.ebs.cryptosdk.core.common.entities.extensions

/**
 * Проверяет, совпадает ли [host] с одним из доменов набора или является его поддоменом.
 */
fun Set<String>.containsHost(host: String): Boolean = isNotEmpty() && any { host == it || host.endsWith(".$it") }
