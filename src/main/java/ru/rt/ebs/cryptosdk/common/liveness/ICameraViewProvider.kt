/*
 * Supplies the current FragmentActivity and CameraPreview view for camera code to use.
 */
package ru.rt.ebs.cryptosdk.common.liveness

import androidx.fragment.app.FragmentActivity
import ru.rt.ebs.cryptosdk.presentation.customView.CameraPreview

interface ICameraViewProvider {

    fun getCurrentActivityContext(): FragmentActivity

    fun getCurrentCameraPreview(): CameraPreview
}
