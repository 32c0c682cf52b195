/*
 * Drives the front camera through Camera2 for a liveness video. init picks the camera and fixes
 * the recording settings, and openCamera opens the device. startPreview then builds one capture
 * session feeding both the on-screen preview and a prepared MediaRecorder, and startRecording and
 * stopRecording switch the recorder on and off. The calls must come in that order: openCamera,
 * startPreview and startRecording fail with CameraException when the state left by the step before
 * them (in cameraId, camera, sessionInfo or recorder) is missing. Camera2 callbacks run on a
 * HandlerThread created in init; closeCamera closes the device, session, recorder and surface but
 * keeps that thread, while release also stops it.
 */
package ru.rt.ebs.cryptosdk.common.liveness

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rt.ebs.cryptosdk.entities.exceptions.CameraException
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Front-camera video (with sound) for the liveness check: Camera2 draws the preview on the
 * screen's CameraPreview and feeds a MediaRecorder writing [videoFile], sized by [livenessProfile].
 */
internal class Camera2Controller(
    private val viewProvider: ICameraViewProvider,
    private val livenessProfile: ILivenessProfile,
    private val videoFile: File,
) : ICameraController {
    private var cameraId: String? = null
    private var sessionInfo: SessionInfo? = null
    private var camera: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var recorder: MediaRecorder? = null
    private var surface: Surface? = null
    private var thread: HandlerThread? = null
    private var handler: Handler? = null

    /**
     * Read on every use, so the activity currently supplied by viewProvider is used even if the
     * screen was recreated between calls.
     */
    private val context: Context
        get() = viewProvider.getCurrentActivityContext()
    private val cameraManager: CameraManager
        get() = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    private fun fail(message: String): Nothing = throw CameraException(IllegalStateException(message))

    override suspend fun init() {
        // The Camera2 callbacks below are delivered on this thread's looper, not on the caller's
        // thread.
        thread = HandlerThread("EbsCamera").also {
            it.start()
            handler = Handler(it.looper)
        }
        // Only LENS_FACING_FRONT counts; a device with only back or external cameras fails here.
        val id = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
        } ?: fail("No front camera")
        val characteristics = cameraManager.getCameraCharacteristics(id)
        // These are the sizes MediaRecorder can take, narrowed by isSupportedLiveness and put in
        // ScreenSizeComparator's order, so every fallback below takes the first match in that
        // order.
        val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(MediaRecorder::class.java).orEmpty()
            .map { Size(it.width, it.height) }
            .filter { it.isSupportedLiveness(livenessProfile) }
            .sortedWith(ScreenSizeComparator())
        // Choice order: the profile's exact preferred width and height; else the first size for
        // which is16x9 holds, even when a 4:3 size sorts earlier; else the first is4x3 size; else
        // whatever sorts first. With an empty list, init fails.
        val size = sizes.firstOrNull {
            it.width == livenessProfile.getVideoPreferredFrameWidth() && it.height == livenessProfile.getVideoPreferredFrameHeight()
        } ?: sizes.firstOrNull { it.is16x9() } ?: sizes.firstOrNull { it.is4x3() } ?: sizes.firstOrNull()
            ?: fail("No video size for liveness")
        sessionInfo = SessionInfo(
            outputFile = videoFile,
            videoSize = size,
            videoEncodingBitRate = livenessProfile.getVideoPreferredEncodingBitRate(),
            videoFrameRate = livenessProfile.getVideoPreferredFrameRate(),
            audioChannels = livenessProfile.getAudioPreferredChannels(),
            audioSamplingRate = livenessProfile.getAudioPreferredSamplingRate(),
            audioEncodingBitRate = livenessProfile.getAudioPreferredEncodingBitRate(),
            orientationHint = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        )
        // Set last, so openCamera still fails if anything above threw.
        cameraId = id
    }

    /**
     * The caller must hold the CAMERA permission before this runs; Camera2 throws
     * SecurityException otherwise.
     */
    @SuppressLint("MissingPermission")
    override suspend fun openCamera() {
        val id = cameraId ?: fail("Camera is not initialized")
        camera = suspendCancellableCoroutine { continuation ->
            cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // If the waiting coroutine was cancelled, the device that still arrives is
                    // closed at once instead of being lost.
                    if (continuation.isActive) continuation.resume(device) else device.close()
                }

                override fun onDisconnected(device: CameraDevice) {
                    // A disconnect or error after onOpened finds the continuation already resumed
                    // and only closes the device.
                    device.close()
                    if (continuation.isActive) continuation.resumeWithException(CameraException(IllegalStateException("Camera disconnected")))
                }

                override fun onError(device: CameraDevice, error: Int) {
                    device.close()
                    if (continuation.isActive) continuation.resumeWithException(CameraException(IllegalStateException("Camera error $error")))
                }
            }, handler)
        }
    }

    private fun createRecorder(info: SessionInfo): MediaRecorder =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else @Suppress("DEPRECATION") MediaRecorder()).apply {
            // MediaRecorder is a state machine: sources come before the output format, the format
            // before the file, encoders and sizes, and prepare comes last. Reordering these calls
            // makes them throw IllegalStateException, and the MIC source also needs the
            // RECORD_AUDIO permission.
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(info.outputFile.path)
            setVideoEncodingBitRate(info.videoEncodingBitRate)
            setVideoFrameRate(info.videoFrameRate)
            setVideoSize(info.videoSize.width, info.videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioChannels(info.audioChannels)
            setAudioSamplingRate(info.audioSamplingRate)
            setAudioEncodingBitRate(info.audioEncodingBitRate)
            setOrientationHint(info.orientationHint)
            prepare()
        }

    /** Preview and recorder run in one session, so recording starts without a new session. */
    @Suppress("DEPRECATION")
    override suspend fun startPreview() {
        val device = camera ?: fail("Camera is not open")
        val info = sessionInfo ?: fail("Camera is not initialized")
        val texture = viewProvider.getCurrentCameraPreview().surfaceTexture ?: fail("Preview is not ready")
        // The preview buffer is sized to the recording size so both outputs of the session get
        // frames of one size.
        texture.setDefaultBufferSize(info.videoSize.width, info.videoSize.height)
        val previewSurface = Surface(texture).also { surface = it }
        // The recorder is prepared before the session is built, since its surface is only valid
        // after prepare().
        val mediaRecorder = createRecorder(info).also { recorder = it }
        val surfaces = listOf(previewSurface, mediaRecorder.surface)
        captureSession = suspendCancellableCoroutine { continuation ->
            device.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    if (continuation.isActive) continuation.resume(session)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    if (continuation.isActive) continuation.resumeWithException(CameraException(IllegalStateException("Camera session failed")))
                }
            }, handler)
        }
        // One repeating request targets both surfaces, so startRecording needs neither a new
        // session nor a new request.
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply { surfaces.forEach(::addTarget) }.build()
        captureSession?.setRepeatingRequest(request, null, handler)
    }

    override suspend fun startRecording() {
        (recorder ?: fail("Preview is not started")).start()
    }

    override suspend fun stopRecording() {
        recorder?.stop()
    }

    override suspend fun closeCamera() {
        // Device, session, recorder and surface go, but cameraId, sessionInfo and the handler
        // thread stay, so openCamera and startPreview can run again without init.
        captureSession?.close()
        captureSession = null
        camera?.close()
        camera = null
        recorder?.release()
        recorder = null
        surface?.release()
        surface = null
    }

    override fun release() {
        captureSession?.close()
        camera?.close()
        recorder?.release()
        captureSession = null
        camera = null
        recorder = null
        surface?.release()
        surface = null
        // quitSafely lets callbacks already due run before the thread ends.
        thread?.quitSafely()
        thread = null
        handler = null
    }
}
