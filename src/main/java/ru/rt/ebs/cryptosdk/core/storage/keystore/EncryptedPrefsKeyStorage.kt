/*
 * Stores typed key-value pairs in EncryptedSharedPreferences: key names are encrypted with
 * AES256-SIV and values with AES256-GCM, under a master key that is got or created in the Android
 * keystore. The preferences and one shared editor are built lazily and cached. Every put and
 * remove goes into that editor and stays pending until save applies it. Reads go straight to the
 * preferences, so they don't see pending writes. release saves, then drops both caches, so the
 * next call builds them anew.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Хранилище ключей в виде зашифрованных преференсов
 */
internal class EncryptedPrefsKeyStorage(
    private val context: Context,
    private val storageName: String
) : IKeyStorage {

    private var editor: SharedPreferences.Editor? = null
    private var preferences: SharedPreferences? = null

    /**
     * Reuses the pending editor if one exists; otherwise it opens a new one from the preferences
     * and caches it, so several puts batch into one save.
     */
    private fun getEditor() = editor ?: getPreferences()?.edit().apply { this@EncryptedPrefsKeyStorage.editor = this }

    private fun getPreferences() = preferences ?: run {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        EncryptedSharedPreferences.create(
            storageName,
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ).apply {
            this@EncryptedPrefsKeyStorage.preferences = this
        }
    }

    /**
     * The defValue fallbacks matter only if the preferences are null; the values read here are the
     * saved ones, never pending edits.
     */
    override fun getBoolean(key: String, defValue: Boolean) = getPreferences()?.getBoolean(key, defValue) ?: defValue

    override fun getFloat(key: String, defValue: Float) = getPreferences()?.getFloat(key, defValue) ?: defValue

    override fun getInt(key: String, defValue: Int) = getPreferences()?.getInt(key, defValue) ?: defValue

    override fun getLong(key: String, defValue: Long) = getPreferences()?.getLong(key, defValue) ?: defValue

    override fun getString(key: String, defValue: String) = getPreferences()?.getString(key, defValue) ?: defValue

    override fun getStringSet(key: String, defValue: Set<String>) =
        getPreferences()?.getStringSet(key, defValue) ?: defValue

    override fun hasKey(key: String) = getPreferences()?.contains(key) ?: false

    /**
     * Nothing is prepared here; the preferences are opened lazily on first access instead.
     */
    override fun initialize() = true

    override fun putBoolean(key: String, value: Boolean): IKeyStorage = apply { getEditor()?.putBoolean(key, value) }

    override fun putFloat(key: String, value: Float): IKeyStorage = apply { getEditor()?.putFloat(key, value) }

    override fun putInt(key: String, value: Int): IKeyStorage = apply { getEditor()?.putInt(key, value) }

    override fun putLong(key: String, value: Long): IKeyStorage = apply { getEditor()?.putLong(key, value) }

    override fun putString(key: String, value: String): IKeyStorage = apply { getEditor()?.putString(key, value) }

    override fun putStringSet(key: String, value: Set<String>): IKeyStorage =
        apply { getEditor()?.putStringSet(key, value) }

    /**
     * Pending edits are applied before the caches are dropped, so release doesn't lose unsaved
     * puts.
     */
    override fun release(): Boolean {
        save()
        this.preferences = null
        this.editor = null
        return true
    }

    override fun remove(key: String): IKeyStorage = apply { getEditor()?.remove(key) }

    /**
     * Like other edits, this waits for save; Android applies a clear before any puts made in the
     * same editor.
     */
    override fun removeAll(): IKeyStorage = apply { getEditor()?.clear() }

    /**
     * Removals stay pending until save().
     */
    override fun removeAllWith(prefix: String): IKeyStorage = apply {
        // Matching keys are copied into a list before removal; e.g. prefix "a" with keys a1, a2
        // and b removes a1 and a2.
        getPreferences()?.all?.run {
            this.filterKeys { it.startsWith(prefix) }.keys.toList()
        }?.run {
            this.forEach { getEditor()?.remove(it) }
        }
    }

    override fun save(): IKeyStorage = apply {
        // apply writes asynchronously; clearing the editor makes the next put start a fresh batch,
        // and with no edits since the last save nothing is written.
        editor?.apply()
        editor = null
    }
}
