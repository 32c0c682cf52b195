/*
 * Contract for the common dependency component: factories for photo and video managers, the video
 * one taking the SDK dispatchers, plus whatever IComponent declares.
 */
package ru.rt.ebs.cryptosdk.common.di

import ru.rt.ebs.cryptosdk.common.photo.IPhotoManager
import ru.rt.ebs.cryptosdk.common.video.IVideoManager
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers

internal interface ICommonComponent : IComponent {
    fun providePhotoManager(): IPhotoManager
    fun provideVideoManager(sdkDispatchers: ISdkDispatchers): IVideoManager
}
