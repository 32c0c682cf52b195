/*
 * Contract for a camera photo flow: initialise, bind preview and capture, take a photo, release.
 */
package ru.rt.ebs.cryptosdk.common.photo

import java.io.File

interface IPhotoManager {

    suspend fun bindCameraPreviewAndCapture()

    suspend fun initCamera(provider: IPreviewViewProvider?, photoFile: File?)

    fun releaseCamera()

    suspend fun takePhoto()
}
