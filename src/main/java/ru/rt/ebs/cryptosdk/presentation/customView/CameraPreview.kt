package ru.rt.ebs.cryptosdk.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * Surface the video camera draws its preview on.
 */
class CameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr)
