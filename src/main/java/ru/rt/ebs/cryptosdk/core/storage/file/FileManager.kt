/*
 * Resolves files under a base directory chosen by the config flag: the public Downloads folder
 * when external storage is on, otherwise the app's own storage. getFile goes through getDirectory
 * with creation enabled, so it makes missing folders and can hand back a fresh empty file.
 * deleteFile and rewriteFile resolve the same path without creating folders, and any exception
 * becomes a logged false result.
 */
package ru.rt.ebs.cryptosdk.core.storage.file

import android.content.Context
import android.os.Environment
import java.io.File
import ru.rt.ebs.cryptosdk.core.logging.EbsLogger

/**
 * Класс для управления файлами
 *
 * @property context контекст
 * @property configurator Конфигурация сеанса работы
 * @property fileRewriter перезапись файла случайными данными
 */
internal class FileManager(
    private val context: Context,
    private val configurator: FileManagerConfig,
    private val fileRewriter: IFileRewriter
) : IFileManager {
    override fun deleteFile(fileName: String, dirName: String) = try {
        val file = File(getDirectory(dirName, false), fileName)
        if (file.exists()) {
            file.delete()
        } else {
            false
        }
    } catch (e: Exception) {
        EbsLogger.error(e)
        false
    }

    override fun getDirectory(dirName: String, isCreate: Boolean): File = if (configurator.isUseExternalStorage) {
        val dir = if (dirName.isBlank()) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        } else {
            val dd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            File(dd, dirName)
        }
        if (!dir.exists() && isCreate) dir.mkdirs()
        dir
    } else {
        // Internally a blank name gives cacheDir, but a named folder goes under filesDir, not
        // under cacheDir.
        val dir = if (dirName.isBlank()) {
            context.cacheDir
        } else {
            File(context.filesDir, dirName)
        }
        if (!dir.exists() && isCreate) dir.mkdirs()
        dir
    }

    override fun getFile(fileName: String, dirName: String, isCreate: Boolean) = File(
        getDirectory(dirName, true),
        fileName
    ).apply {
        // With isCreate, an existing file's content is dropped by deleting it, and an empty file
        // is created in its place.
        if (isCreate) {
            if (exists()) delete()
            createNewFile()
        }
    }

    override fun rewriteFile(fileName: String, dirName: String) = try {
        // Passing false here means a missing folder is not created just to rewrite a file in it.
        fileRewriter.rewrite(File(getDirectory(dirName, false), fileName))
    } catch (e: Exception) {
        EbsLogger.error(e)
        false
    }
}
