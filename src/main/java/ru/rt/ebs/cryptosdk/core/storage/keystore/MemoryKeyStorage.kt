/*
 * Keeps values in a concurrent map for the life of the object. Put and remove write to the map
 * directly, so save has nothing to flush, and initialize and release only report true.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

import java.util.concurrent.ConcurrentHashMap

/**
 * Storage that lives only as long as the process (session secrets). Changes apply at once.
 */
internal class MemoryKeyStorage : IKeyStorage {
    private val values = ConcurrentHashMap<String, Any>()

    /**
     * Returns the stored value only when it is a T, otherwise defValue; for example an Int read
     * back through getLong is not a Long, so the default comes back instead of an exception.
     */
    private inline fun <reified T> get(key: String, defValue: T): T = values[key] as? T ?: defValue

    override fun getBoolean(key: String, defValue: Boolean) = get(key, defValue)
    override fun getFloat(key: String, defValue: Float) = get(key, defValue)
    override fun getInt(key: String, defValue: Int) = get(key, defValue)
    override fun getLong(key: String, defValue: Long) = get(key, defValue)
    override fun getString(key: String, defValue: String) = get(key, defValue)
    override fun getStringSet(key: String, defValue: Set<String>) = get(key, defValue)
    override fun hasKey(key: String) = values.containsKey(key)
    override fun initialize() = true
    override fun putBoolean(key: String, value: Boolean): IKeyStorage = apply { values[key] = value }
    override fun putFloat(key: String, value: Float): IKeyStorage = apply { values[key] = value }
    override fun putInt(key: String, value: Int): IKeyStorage = apply { values[key] = value }
    override fun putLong(key: String, value: Long): IKeyStorage = apply { values[key] = value }
    override fun putString(key: String, value: String): IKeyStorage = apply { values[key] = value }
    /**
     * Stores a copy made by toSet, so later changes to the caller's set do not reach the stored
     * value.
     */
    override fun putStringSet(key: String, value: Set<String>): IKeyStorage = apply { values[key] = value.toSet() }
    override fun release() = true
    override fun remove(key: String): IKeyStorage = apply { values.remove(key) }
    override fun removeAll(): IKeyStorage = apply { values.clear() }
    /**
     * Removes through the map's live key view, so every entry whose key matches leaves the map at
     * once.
     */
    override fun removeAllWith(prefix: String): IKeyStorage = apply { values.keys.removeAll { it.startsWith(prefix) } }
    /**
     * Returns itself unchanged, because every write has already reached the map.
     */
    override fun save(): IKeyStorage = this
}
