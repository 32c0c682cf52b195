/*
 * Gives access to key storages, resources and files. Named key storages come in an encrypted or an
 * in-memory kind and are created on first use.
 */
package ru.rt.ebs.cryptosdk.core.storage.di

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager

interface IStorageComponent : IComponent {
    val keyStorageManager: IKeyStorageManager
    val resourceManager: IResourceManager
    fun getFileManager(): IFileManager
    fun encryptedKeyStorage(storageName: String): IKeyStorage
    fun memoryKeyStorage(storageName: String): IKeyStorage
    /** Empties the storage and forgets it. */
    fun removeStorage(storageName: String)
}
