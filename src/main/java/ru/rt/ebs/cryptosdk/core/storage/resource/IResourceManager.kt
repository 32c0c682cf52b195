package ru.rt.ebs.cryptosdk.core.storage.resource

import java.io.InputStream

/**
 * Диспетчер ресурсов
 */
interface IResourceManager {
    /**
     * Получить ресурс формата RAW
     * @param resId идентификатор
     */
    fun getRaw(resId: Int): InputStream

    /**
     * Получить ресурс формата RAW
     * @param resName наименование
     */
    fun getRaw(resName: String): InputStream

    /**
     * Получить идентификатор ресурса формата RAW
     * @param rawName наименование
     */
    fun getRawIdentifier(rawName: String): Int

    /**
     * Получить строку
     * @param resId идентификатор
     */
    fun getString(resId: Int): String

    /**
     * Получить форматированную строку
     * @param resId идентификатор
     * @param formatArgs аргументы
     */
    fun getString(resId: Int, vararg formatArgs: Any): String

    /**
     * Получить строку в зависимости от количества
     * @param resId идентификатор
     * @param quantity количество
     */
    fun getStringPlurals(resId: Int, quantity: Int): String
}
