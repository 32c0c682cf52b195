/*
 * Factory for the storage parts. Each call builds a new instance, and StorageComponent keeps one
 * of each through its lazy properties.
 */
package ru.rt.ebs.cryptosdk.core.storage.di

import android.content.Context
import ru.rt.ebs.cryptosdk.core.storage.file.FileManager
import ru.rt.ebs.cryptosdk.core.storage.file.FileManagerConfig
import ru.rt.ebs.cryptosdk.core.storage.file.FileRewriter
import ru.rt.ebs.cryptosdk.core.storage.file.IFileManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.IKeyStorageManager
import ru.rt.ebs.cryptosdk.core.storage.keystore.KeyStorageManager
import ru.rt.ebs.cryptosdk.core.storage.resource.IResourceManager
import ru.rt.ebs.cryptosdk.core.storage.resource.ResourceManager

internal class StorageModule {
    fun createKeyStorageManager(context: Context): IKeyStorageManager = KeyStorageManager(context)
    fun createResourceManager(context: Context): IResourceManager = ResourceManager(context)
    /**
     * Files stay in the app's internal storage; FileRewriter is handed to the file manager for
     * rewriting files.
     */
    fun createFileManager(context: Context): IFileManager =
        FileManager(context, FileManagerConfig(isUseExternalStorage = false), FileRewriter())
}
