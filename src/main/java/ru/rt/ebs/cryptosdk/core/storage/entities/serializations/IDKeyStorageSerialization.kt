/*
 * Wraps the key storage's string access as Token reads, writes and removals, storing each Token as
 * its value string under the given key.
 */
package ru.rt.ebs.cryptosdk.core.storage.entities.serializations

import ru.rt.ebs.cryptosdk.core.common.entities.models.Token
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage

fun IKeyStorage.getToken(key: String) = Token(
    getString( key)
)

fun IKeyStorage.putToken(key: String, item: Token) = putString(key, item.value)

fun IKeyStorage.removeToken(key: String) = remove(key)
