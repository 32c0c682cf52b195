/*
 * Reads go straight to the SharedPreferences file named storageName, opened in private mode.
 * Writes go to one editor that is created on the first put or remove and shared by every later
 * one. save applies that editor and drops it, so the next write starts a new batch. Until then,
 * reads do not see the pending writes; release just flushes through save.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

import android.content.Context
import android.content.SharedPreferences

/**
 * Plain SharedPreferences storage.
 */
internal class PrefsKeyStorage(
    private val context: Context,
    private val storageName: String
) : IKeyStorage {
    /**
     * Holds the pending batch; it is null when nothing is waiting, and save applies only a
     * non-null editor.
     */
    private var editor: SharedPreferences.Editor? = null
    /**
     * Fetched from the context on each access rather than kept in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(storageName, Context.MODE_PRIVATE)

    /**
     * Reuses the open batch or starts one, so successive writes collect in the same editor.
     */
    private fun getEditor(): SharedPreferences.Editor = editor ?: preferences.edit().also { editor = it }

    override fun getBoolean(key: String, defValue: Boolean) = preferences.getBoolean(key, defValue)
    override fun getFloat(key: String, defValue: Float) = preferences.getFloat(key, defValue)
    override fun getInt(key: String, defValue: Int) = preferences.getInt(key, defValue)
    override fun getLong(key: String, defValue: Long) = preferences.getLong(key, defValue)
    /**
     * SharedPreferences can hand back null for a string, so the result falls back to defValue to
     * keep the non-null return type.
     */
    override fun getString(key: String, defValue: String) = preferences.getString(key, defValue) ?: defValue
    /**
     * Same null fallback as getString, for string sets.
     */
    override fun getStringSet(key: String, defValue: Set<String>) = preferences.getStringSet(key, defValue) ?: defValue
    override fun hasKey(key: String) = preferences.contains(key)
    override fun initialize() = true
    override fun putBoolean(key: String, value: Boolean): IKeyStorage = apply { getEditor().putBoolean(key, value) }
    override fun putFloat(key: String, value: Float): IKeyStorage = apply { getEditor().putFloat(key, value) }
    override fun putInt(key: String, value: Int): IKeyStorage = apply { getEditor().putInt(key, value) }
    override fun putLong(key: String, value: Long): IKeyStorage = apply { getEditor().putLong(key, value) }
    override fun putString(key: String, value: String): IKeyStorage = apply { getEditor().putString(key, value) }
    override fun putStringSet(key: String, value: Set<String>): IKeyStorage = apply { getEditor().putStringSet(key, value) }
    /**
     * Commits any pending batch before reporting success.
     */
    override fun release(): Boolean {
        save()
        return true
    }
    override fun remove(key: String): IKeyStorage = apply { getEditor().remove(key) }
    /**
     * Editor clear empties the file when applied and runs before the batch's puts, whatever order
     * they were called in.
     */
    override fun removeAll(): IKeyStorage = apply { getEditor().clear() }
    override fun removeAllWith(prefix: String): IKeyStorage = apply {
        // Keys come from the saved file, not from the pending batch; each match is queued for
        // removal on the shared editor.
        preferences.all.keys.filter { it.startsWith(prefix) }.forEach { getEditor().remove(it) }
    }
    override fun save(): IKeyStorage = apply {
        // apply writes in the background; with no pending editor nothing happens. Clearing the
        // field makes the next write open a fresh batch.
        editor?.apply()
        editor = null
    }
}
