package ru.rt.ebs.cryptosdk.entities.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

import java.io.FileOutputStream

/**
 * Поварачивает и отражает фото на указанное значение и перезаписывает файл
 * @param path путь до файла
 * @param degrees градусы на которые надо повернуть (0, 90, 180, 270)
 */
private fun rotateAndSaveImage(
    path: String,
    degrees: Float
) {
    // The whole image is decoded into memory before the same path is reopened for writing below.
    val bitmap = BitmapFactory.decodeFile(path)

    // Повернуть и отразить по горизонтали
    val matrix = Matrix().apply {
        postRotate(degrees)
        // Applied after rotation, so the image is rotated first and then mirrored horizontally.
        postScale(-1.0f, 1.0f)
    }
    // A 90 or 270 degree rotation swaps the sides: 4000x3000 becomes 3000x4000.
    val rotatedBitmap = Bitmap.createBitmap(
        bitmap, 0, 0, bitmap.width, bitmap.height,
        matrix, true
    )
    bitmap.recycle()

    // Truncates and overwrites the source file; quality 100 is the highest JPEG quality.
    FileOutputStream(path).use { os ->
        rotatedBitmap.compress(
            Bitmap.CompressFormat.JPEG, // Формат
            100,
            os
        )
    }
}

/**
 * Поворачивает изображение из [Uri] на необходимое значение при необходимости и перезаписывает файл
 */
internal fun Uri.rotatePhoto() {
    // Works only for URIs with a file path; when path is null nothing is changed.
    this.path?.let { imagePath ->
        val ei = ExifInterface(imagePath)
        val orientation: Int = ei.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                rotateAndSaveImage(imagePath, 90f)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                rotateAndSaveImage(imagePath, 180f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                rotateAndSaveImage(imagePath, 270f)
            }
            else -> rotateAndSaveImage(imagePath, 0f)
        }
    }
}
