/*
 * Creates the key storage, resource and file managers lazily on first use and routes named storage
 * requests to the key storage manager with the matching type. Removing a storage opens it with its
 * recorded type, empties and saves it, then forgets it. Release clears the manager's storages.
 */
package ru.rt.ebs.cryptosdk.core.storage.di

import ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorage
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.KeyStorageType
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager

internal class StorageComponent(
    private val storageModule: StorageModule,
    private val commonComponent: ICommonComponent,
) : IStorageComponent {
    /**
     * by lazy is synchronized by default, so concurrent first calls build one manager.
     */
    override val keyStorageManager: IKeyStorageManager by lazy {
        storageModule.createKeyStorageManager(commonComponent.context)
    }
    override val resourceManager: IResourceManager by lazy {
        storageModule.createResourceManager(commonComponent.context)
    }
    private val files: IFileManager by lazy { storageModule.createFileManager(commonComponent.context) }

    override fun getFileManager(): IFileManager = files

    override fun encryptedKeyStorage(storageName: String): IKeyStorage =
        keyStorageManager.getOrCreateKeyStorage(storageName, KeyStorageType.ENCRYPTED)

    override fun memoryKeyStorage(storageName: String): IKeyStorage =
        keyStorageManager.getOrCreateKeyStorage(storageName, KeyStorageType.MEMORY)

    override fun removeStorage(storageName: String) {
        if (keyStorageManager.hasKeyStorage(storageName)) {
            // Unknown names and storages with no recorded type are left as they are.
            val type = keyStorageManager.getKeyStorageType(storageName) ?: return
            keyStorageManager.getOrCreateKeyStorage(storageName, type).removeAll().save()
            keyStorageManager.clear(storageName)
        }
    }

    override fun release() {
        keyStorageManager.clear()
    }
}
