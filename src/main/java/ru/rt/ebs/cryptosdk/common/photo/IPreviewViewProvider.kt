/*
 * Supplies the context, preview surface and lifecycle owner that camera binding needs; a null
 * context skips setup.
 */
package ru.rt.ebs.cryptosdk.common.photo

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner

interface IPreviewViewProvider {

    val context: Context?

    val previewView: PreviewView

    val lifecycleOwner: LifecycleOwner
}
