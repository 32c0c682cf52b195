/*
 * Wraps a single Camera2Controller and moves each camera call onto the SDK's io or main
 * dispatcher. init creates and initialises the controller once; later calls before release are
 * ignored, even when they pass a different file. Every other method does nothing until init has
 * run.
 */
package ru.rt.ebs.cryptosdk.common.video

import java.io.File
import kotlinx.coroutines.withContext
import ru.rt.ebs.cryptosdk.common.liveness.Camera2Controller
import ru.rt.ebs.cryptosdk.common.liveness.ICameraController
import ru.rt.ebs.cryptosdk.common.liveness.ICameraViewProvider
import ru.rt.ebs.cryptosdk.common.liveness.LivenessProfile
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers

class VideoManager constructor(private val sdkDispatchers: ISdkDispatchers) : IVideoManager {

    private var cameraController: ICameraController? = null

    override suspend fun init(provider: ICameraViewProvider, videoFile: File) {
        withContext(sdkDispatchers.io()) {
            if (cameraController == null) {
                cameraController = Camera2Controller(
                    provider,
                    LivenessProfile(),
                    videoFile
                )
                cameraController?.init()
            }
        }
    }

    override suspend fun openCameraAndStartPreview() {
        // Opening the camera and starting the preview run on the main dispatcher, unlike the other
        // steps, and in that order.
        withContext(sdkDispatchers.main()) {
            cameraController?.openCamera()
            cameraController?.startPreview()
        }
    }

    override suspend fun startVideoRecording() {
        withContext(sdkDispatchers.io()) {
            cameraController?.startRecording()
        }
    }

    override suspend fun stopVideoRecording() {
        withContext(sdkDispatchers.io()) {
            cameraController?.stopRecording()
        }
    }

    override suspend fun closeCamera() {
        withContext(sdkDispatchers.io()) {
            cameraController?.closeCamera()
        }
    }

    /**
     * Runs without switching dispatcher; clearing the field lets a later init build a new
     * controller.
     */
    override fun release() {
        cameraController?.release()
        cameraController = null
    }
}
