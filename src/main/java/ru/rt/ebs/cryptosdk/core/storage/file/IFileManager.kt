package ru.rt.ebs.cryptosdk.core.storage.file

import java.io.File

interface IFileManager {
    fun deleteFile(fileName: String, dirName: String): Boolean
    fun getDirectory(dirName: String, isCreate: Boolean): File
    /** With [isCreate] the file is made anew (empty). */
    fun getFile(fileName: String, dirName: String, isCreate: Boolean = false): File
    /** Overwrites the file's bytes with random data. */
    fun rewriteFile(fileName: String, dirName: String): Boolean
}
