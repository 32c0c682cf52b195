/*
 * Keeps named key storages in a concurrent map, creating each one on its first request with the
 * type given then. Later requests return the same instance, whatever type they ask for. The
 * release methods call release on storages but leave them in the map, while clear releases them
 * and also removes them.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Менеджер хранилищ
 *
 * @property context контекст
 */
class KeyStorageManager(
    private val context: Context
) : IKeyStorageManager {

    @Volatile
    private var storages = ConcurrentHashMap<String, IKeyStorage>()
        private set

    /**
     * Removes the name and returns true even when no storage has that name, because run also acts
     * on a null result.
     */
    override fun clear(name: String) = storages[name]
        ?.release()
        .run {
            storages.remove(name)
            true
        }

    override fun getKeyStorageType(name: String) = storages[name]?.let { KeyStorageType.valueOf(it) }

    override fun getOrCreateKeyStorage(name: String, type: KeyStorageType) = run {
        storages.getOrPut(name) {
            when (type) {
                KeyStorageType.PREFS -> PrefsKeyStorage(context, name)
                KeyStorageType.ENCRYPTED -> EncryptedPrefsKeyStorage(context, name)
                KeyStorageType.MEMORY -> MemoryKeyStorage()
            }
        }
    }

    override fun hasKeyStorage(name: String): Boolean = storages.containsKey(name)

    override fun releaseAll() = storages.values.forEach { it.release() }.run { true }

    /**
     * Storages are picked by comparing their exact runtime class with the class of the requested
     * type.
     */
    override fun releaseAll(type: KeyStorageType) = type
        .run {
            when (type) {
                KeyStorageType.PREFS -> PrefsKeyStorage::class.java
                KeyStorageType.ENCRYPTED -> EncryptedPrefsKeyStorage::class.java
                KeyStorageType.MEMORY -> MemoryKeyStorage::class.java
            }
        }.run {
            storages
                .filterValues { kv-> kv.javaClass == this }
                .forEach { kv -> kv.value.release() }
            true
        }

    /**
     * Returns false when the name is unknown.
     */
    override fun releaseByName(name: String): Boolean = storages[name]?.release() ?: false

    override fun clear() = run {
        releaseAll()
        storages.clear()
        true
    }
}
