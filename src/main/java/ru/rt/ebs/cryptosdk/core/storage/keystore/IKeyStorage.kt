/*
 * Typed key-value access shared by an in-memory store and a SharedPreferences store. Each getter
 * falls back to a default when the key is absent. Each put and remove returns the storage itself,
 * so calls can be chained and ended with save.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

/**
 * Key-value storage; put/remove calls are kept until [save].
 */
interface IKeyStorage {
    /**
     * Returns defValue when the key is missing; the defaults are false, 0, an empty string or an
     * empty set.
     */
    fun getBoolean(key: String, defValue: Boolean = false): Boolean
    fun getFloat(key: String, defValue: Float = 0f): Float
    fun getInt(key: String, defValue: Int = 0): Int
    fun getLong(key: String, defValue: Long = 0L): Long
    fun getString(key: String, defValue: String = ""): String
    fun getStringSet(key: String, defValue: Set<String> = emptySet()): Set<String>
    fun hasKey(key: String): Boolean
    fun initialize(): Boolean
    fun putBoolean(key: String, value: Boolean): IKeyStorage
    fun putFloat(key: String, value: Float): IKeyStorage
    fun putInt(key: String, value: Int): IKeyStorage
    fun putLong(key: String, value: Long): IKeyStorage
    fun putString(key: String, value: String): IKeyStorage
    fun putStringSet(key: String, value: Set<String>): IKeyStorage
    fun release(): Boolean
    fun remove(key: String): IKeyStorage
    fun removeAll(): IKeyStorage
    /**
     * Removes every key that begins with prefix.
     */
    fun removeAllWith(prefix: String): IKeyStorage
    fun save(): IKeyStorage
}
