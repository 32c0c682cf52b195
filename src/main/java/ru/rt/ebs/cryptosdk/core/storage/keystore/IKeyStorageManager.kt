/*
 * Declares operations to create or fetch named key storages, check their type and existence, and
 * release or clear them one at a time, by type, or all together.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

/**
 * Интерфейс Менеджера хранилищ
 */
interface IKeyStorageManager {
    fun clear(): Boolean
    fun clear(name: String): Boolean
    fun getKeyStorageType(name: String): KeyStorageType?
    fun getOrCreateKeyStorage(name: String, type: KeyStorageType): IKeyStorage
    fun hasKeyStorage(name: String): Boolean
    fun releaseAll(): Boolean
    fun releaseAll(type: KeyStorageType): Boolean
    fun releaseByName(name: String): Boolean
}
