/*
 * Drives CameraX to show a front-camera preview and save one photo to a given file. initCamera
 * stores the preview provider and the target file, requests the process camera provider future and
 * creates a single-thread executor. bindCameraPreviewAndCapture then waits for that future on the
 * main thread and binds the preview and capture use cases to the provider's lifecycle. takePhoto
 * depends on both steps, since it uses the stored ImageCapture, file and executor. releaseCamera
 * clears all of this state.
 */
package ru.rt.ebs.cryptosdk.common.photo

import android.net.Uri
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rt.ebs.cryptosdk.entities.exceptions.CameraException
import ru.rt.ebs.cryptosdk.entities.extensions.rotatePhoto

class PhotoManager : IPhotoManager {

    private var previewProvider: IPreviewViewProvider? = null
    /**
     * Created by bindUseCases; until it exists, takePhoto issues no capture.
     */
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var photoFile: File? = null
    private var executor: ExecutorService? = null
    /**
     * Set in initCamera only when the provider has a context; while it is null,
     * bindCameraPreviewAndCapture does nothing.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /**
     * Returns at once; binding happens later on the main thread when the provider future
     * completes, so imageCapture can still be null right after this call.
     */
    override suspend fun bindCameraPreviewAndCapture() {
        previewProvider?.let { provider ->
            provider.context?.let { context ->
                cameraProviderFuture?.addListener(
                    { bindUseCases(provider, this) },
                    ContextCompat.getMainExecutor(context)
                )
            }
        }
    }

    override suspend fun initCamera(provider: IPreviewViewProvider?, photoFile: File?) {
        this.previewProvider = provider
        this.photoFile = photoFile
        provider?.context?.let { context ->
            cameraProviderFuture = ProcessCameraProvider.getInstance(context.applicationContext)
        }
        // Callbacks from takePicture, including the photo rotation, run on this single thread.
        executor = Executors.newSingleThreadExecutor()
    }

    override fun releaseCamera() {
        // shutdown lets an already queued save callback finish but rejects new tasks.
        executor?.shutdown()
        previewProvider = null
        photoFile = null
        imageCapture = null
        cameraProvider = null
        executor = null
        cameraProviderFuture = null
    }

    override suspend fun takePhoto() {
        // Suspends until the save callback resumes it; capture errors are rethrown as
        // CameraException.
        return suspendCancellableCoroutine { continuation ->
            val callback = object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(CameraException(exception))
                    }
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Falls back to the target file's Uri when CameraX reports no saved Uri.
                    val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                    // rotatePhoto is called before the caller is resumed.
                    savedUri!!.rotatePhoto()
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            }
            // OutputFileOptions writes the image straight to photoFile.
            imageCapture?.takePicture(
                ImageCapture.OutputFileOptions.Builder(photoFile ?: return@suspendCancellableCoroutine).build(),
                executor ?: return@suspendCancellableCoroutine,
                callback
            )
        }
    }

    companion object {

        private fun bindUseCases(
            previewViewProvider: IPreviewViewProvider,
            photoManager: PhotoManager
        ) {
            val previewView = previewViewProvider.previewView

            // The display rotation is shared by preview and capture, so both use the same
            // orientation; it falls back to 0 when the view has no display.
            val rotation = previewView.display?.rotation ?: 0
            val lensFacing = CameraSelector.LENS_FACING_FRONT

            val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

            // This runs inside the future's listener, so get() returns the completed result
            // without blocking.
            photoManager.cameraProvider = photoManager.cameraProviderFuture?.get()
            val preview = Preview.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setTargetRotation(rotation)
                .build()

            preview.setSurfaceProvider(previewView.surfaceProvider)

            photoManager.imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                .setTargetRotation(rotation)
                .build()

            // Unbinding first clears any earlier binding, for example from a repeated bind call,
            // before the new use cases are attached.
            photoManager.cameraProvider?.unbindAll()
            photoManager.cameraProvider?.bindToLifecycle(
                previewViewProvider.lifecycleOwner, cameraSelector, preview, photoManager.imageCapture
            )
        }
    }
}
