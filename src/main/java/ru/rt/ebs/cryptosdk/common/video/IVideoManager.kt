/*
 * Contract for video capture: init with a view provider and output file, open the camera with
 * preview, record, close, release.
 */
package ru.rt.ebs.cryptosdk.common.video

import java.io.File
import ru.rt.ebs.cryptosdk.common.liveness.ICameraViewProvider

interface IVideoManager {
    suspend fun init(provider: ICameraViewProvider, videoFile: File)

    suspend fun openCameraAndStartPreview()

    suspend fun startVideoRecording()

    suspend fun stopVideoRecording()

    suspend fun closeCamera()

    fun release()
}
