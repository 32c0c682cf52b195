/*
 * Lists the three storage kinds the manager can create, and maps an existing storage back to its
 * kind by its class. Any other implementation throws NotSupportedTypeStorageEbsException.
 */
package ru.rt.ebs.cryptosdk.core.storage.keystore

import ru.rt.ebs.cryptosdk.core.storage.entities.exceptions.NotSupportedTypeStorageEbsException

/**
 * Типы хранилищ
 */
enum class KeyStorageType {
    PREFS,
    ENCRYPTED,
    MEMORY;

    internal companion object {
        internal fun valueOf(storage: IKeyStorage) = when (storage) {
            is PrefsKeyStorage -> PREFS
            is MemoryKeyStorage -> MEMORY
            is EncryptedPrefsKeyStorage -> ENCRYPTED
            else -> throw NotSupportedTypeStorageEbsException(storage::class.java.name)
        }
    }

}
