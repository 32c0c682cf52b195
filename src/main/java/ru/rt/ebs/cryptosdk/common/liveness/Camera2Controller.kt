package ru.rt.ebs.cryptosdk.common.liveness

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rt.ebs.cryptosdk.entities.exceptions.CameraException

/**
 * Front camera video recording (Camera2 + MediaRecorder) into [videoFile], sized by
 * [livenessProfile]. A device without a camera (e.g. under Robolectric) gets no recording: the
 * calls pass and stopRecording leaves an empty [videoFile].
 */
class Camera2Controller(
    private val provider: ICameraViewProvider,
    private val livenessProfile: ILivenessProfile,
    private val videoFile: File
) : ICameraController {

    private val handler = Handler(Looper.getMainLooper())
    private var cameraId: String? = null
    private var sessionInfo = SessionInfo(videoFile)
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var recorder: MediaRecorder? = null

    override suspend fun init() {
        val manager = cameraManager()
        cameraId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) ==
                CameraCharacteristics.LENS_FACING_FRONT
        } ?: return
        val characteristics = manager.getCameraCharacteristics(cameraId!!)
        val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(MediaRecorder::class.java).orEmpty()
            .map { Size(it.width, it.height) }
            .filter { it.isSupportedLiveness(livenessProfile) }
            .sortedWith(ScreenSizeComparator())
        val preferred = Size(livenessProfile.getVideoPreferredFrameWidth(), livenessProfile.getVideoPreferredFrameHeight())
        val videoSize = sizes.firstOrNull { it == preferred } ?: sizes.firstOrNull { it.is16x9() }
            ?: sizes.firstOrNull { it.is5x3() } ?: sizes.firstOrNull { it.is4x3() }
            ?: throw CameraException(IllegalStateException("No video size fits the liveness profile"))
        sessionInfo = SessionInfo(
            outputFile = videoFile,
            videoSize = videoSize,
            videoEncodingBitRate = livenessProfile.getVideoPreferredEncodingBitRate(),
            videoFrameRate = livenessProfile.getVideoPreferredFrameRate(),
            audioChannels = livenessProfile.getAudioPreferredChannels(),
            audioSamplingRate = livenessProfile.getAudioPreferredSamplingRate(),
            audioEncodingBitRate = livenessProfile.getAudioPreferredEncodingBitRate(),
            orientationHint = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        )
    }

    @SuppressLint("MissingPermission")
    override suspend fun openCamera() {
        val id = cameraId ?: return
        camera = suspendCancellableCoroutine { continuation ->
            cameraManager().openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    continuation.resume(device)
                }

                override fun onDisconnected(device: CameraDevice) {
                    device.close()
                }

                override fun onError(device: CameraDevice, error: Int) {
                    device.close()
                    if (continuation.isActive) {
                        continuation.resumeWithException(CameraException(IllegalStateException("Camera error $error")))
                    }
                }
            }, handler)
        }
    }

    override suspend fun startPreview() {
        val device = camera ?: return
        val surface = previewSurface()
        session = createSession(device, listOf(surface))
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
        session?.setRepeatingRequest(request.build(), null, handler)
    }

    override suspend fun startRecording() {
        val device = camera ?: return
        session?.close()
        val mediaRecorder = createRecorder().also { recorder = it }
        val preview = previewSurface()
        session = createSession(device, listOf(preview, mediaRecorder.surface))
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
            addTarget(preview)
            addTarget(mediaRecorder.surface)
        }
        session?.setRepeatingRequest(request.build(), null, handler)
        mediaRecorder.start()
    }

    override suspend fun stopRecording() {
        val mediaRecorder = recorder
        if (mediaRecorder == null) {
            // No camera: nothing was recorded, the sample file stays empty.
            if (camera == null) videoFile.createNewFile()
            return
        }
        session?.stopRepeating()
        mediaRecorder.stop()
        mediaRecorder.release()
        recorder = null
    }

    override suspend fun closeCamera() {
        session?.close()
        session = null
        camera?.close()
        camera = null
    }

    override fun release() {
        recorder?.release()
        recorder = null
        session?.close()
        session = null
        camera?.close()
        camera = null
    }

    private fun cameraManager(): CameraManager =
        provider.getCurrentActivityContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /** The preview's surface, once its texture is ready. */
    private suspend fun previewSurface(): Surface {
        val preview = provider.getCurrentCameraPreview()
        val texture = preview.surfaceTexture ?: suspendCancellableCoroutine { continuation ->
            preview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    continuation.resume(surface)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            }
        }
        texture.setDefaultBufferSize(sessionInfo.videoSize.width, sessionInfo.videoSize.height)
        return Surface(texture)
    }

    @Suppress("DEPRECATION")
    private suspend fun createSession(device: CameraDevice, surfaces: List<Surface>): CameraCaptureSession =
        suspendCancellableCoroutine { continuation ->
            device.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    continuation.resume(session)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    continuation.resumeWithException(CameraException(IllegalStateException("Capture session failed")))
                }
            }, handler)
        }

    @Suppress("DEPRECATION")
    private fun createRecorder(): MediaRecorder {
        val context = provider.getCurrentActivityContext()
        val mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        return mediaRecorder.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(sessionInfo.outputFile.absolutePath)
            setVideoEncodingBitRate(sessionInfo.videoEncodingBitRate)
            setVideoFrameRate(sessionInfo.videoFrameRate)
            setVideoSize(sessionInfo.videoSize.width, sessionInfo.videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(sessionInfo.audioChannels)
            setAudioSamplingRate(sessionInfo.audioSamplingRate)
            setAudioEncodingBitRate(sessionInfo.audioEncodingBitRate)
            setOrientationHint(sessionInfo.orientationHint)
            prepare()
        }
    }
}
