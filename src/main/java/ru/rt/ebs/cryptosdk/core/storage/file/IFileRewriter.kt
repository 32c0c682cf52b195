package ru.rt.ebs.cryptosdk.core.storage.file

import java.io.File
import java.io.IOException

/**
 * Интерфейс перезаписи файла
 */
internal interface IFileRewriter {
    /**
     * Перезаписать содержимое файла случайными данными
     *
     * @param file файл
     * @return true перезапись успешна
     */
    @Throws(IOException::class)
    fun rewrite(file: File): Boolean
}
