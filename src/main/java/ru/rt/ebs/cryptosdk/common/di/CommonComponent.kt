/*
 * Supplies photo and video managers, creating a new instance on each call while holding a lock on
 * the component itself; release has nothing to free and does nothing.
 */
package ru.rt.ebs.cryptosdk.common.di

import ru.rt.ebs.cryptosdk.common.photo.IPhotoManager
import ru.rt.ebs.cryptosdk.common.photo.PhotoManager
import ru.rt.ebs.cryptosdk.common.video.IVideoManager
import ru.rt.ebs.cryptosdk.common.video.VideoManager
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers

internal class CommonComponent : ICommonComponent {
    override fun providePhotoManager(): IPhotoManager {
        return synchronized(this) {
            PhotoManager()
        }
    }

    override fun provideVideoManager(sdkDispatchers: ISdkDispatchers): IVideoManager {
        return synchronized(this) {
            VideoManager(sdkDispatchers)
        }
    }

    override fun release() {
    }
}
