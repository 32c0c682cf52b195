package ru.rt.ebs.cryptosdk.core.storage.resource

import android.content.Context
import java.io.InputStream

/**
 * Диспетчер ресурсов
 * @property context контекст
 */
class ResourceManager(
    private val context: Context
) : IResourceManager {
    /**
     * Получить ресурс формата RAW
     * @param resId идентификатор
     */
    override fun getRaw(resId: Int): InputStream {
        // The caller owns the returned stream and must close it.
        return context.resources.openRawResource(resId)
    }

    /**
     * Получить ресурс формата RAW
     * @param resName наименование
     */
    override fun getRaw(resName: String): InputStream {
        // An unknown name resolves to 0, and opening id 0 throws Resources.NotFoundException
        // rather than returning null.
        return getRaw(getRawIdentifier(resName))
    }

    /**
     * Получить идентификатор ресурса формата RAW
     * @param rawName наименование
     */
    override fun getRawIdentifier(rawName: String): Int {
        // Returns 0 when no raw resource of that name exists in the app's own package.
        return context.resources.getIdentifier(rawName, "raw", context.packageName)
    }

    /**
     * Получить строку
     * @param resId идентификатор
     */
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Получить форматированную строку
     * @param resId идентификатор
     * @param formatArgs аргументы
     */
    override fun getString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    /**
     * Получить строку в зависимости от количества
     * @param resId идентификатор
     * @param quantity количество
     */
    override fun getStringPlurals(resId: Int, quantity: Int): String {
        // Quantity only picks the plural form; no format arguments are applied, so placeholders
        // stay unformatted.
        return context.resources.getQuantityString(resId, quantity)
    }
}
