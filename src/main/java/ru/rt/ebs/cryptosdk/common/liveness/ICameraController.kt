package ru.rt.ebs.cryptosdk.common.liveness

/**
 * Every step except release is a suspend function, so release can run outside a coroutine.
 */
interface ICameraController {

    // Инициализация камеры.
    suspend fun init()

    // Открытие камеры.
    suspend fun openCamera()

    // Запуск предпросмотра.
    suspend fun startPreview()

    // Запуск записи видео.
    suspend fun startRecording()

    // Остановка записи видео.
    suspend fun stopRecording()

    // Закрытие камеры.
    suspend fun closeCamera()

    // Освобождение ресурсов.
    fun release()
}
