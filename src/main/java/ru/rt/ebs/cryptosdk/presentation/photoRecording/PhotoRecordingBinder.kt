/*
 * Exposes the generated binding's bind call as a view-to-binding function object.
 */
package ru.rt.ebs.cryptosdk.presentation.photoRecording

import android.view.View
import ru.rt.ebs.cryptosdk.databinding.EbsFragPhotoRecordingBinding

object PhotoRecordingBinder : (View) -> EbsFragPhotoRecordingBinding by { EbsFragPhotoRecordingBinding.bind(it) }
