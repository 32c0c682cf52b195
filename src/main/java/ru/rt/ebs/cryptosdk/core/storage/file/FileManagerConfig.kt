package ru.rt.ebs.cryptosdk.core.storage.file

/**
 * Конфигурация сеанса работы
 *
 * @property isUseExternalStorage флаг использования внешнего хранилища файлов
 */
internal data class FileManagerConfig(val isUseExternalStorage: Boolean)
