/*
 * Builds each SDK screen view model by matching the requested class against a fixed list of
 * candidates. Each view model gets the flow controller from the verification-flow component, plus
 * an ESIA controller, a video manager or a photo manager where its screen needs one. Every create
 * call constructs a new instance, and ViewModelProvider, which calls create, keeps instances per
 * owner.
 */
package ru.rt.ebs.cryptosdk.presentation.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.rt.ebs.cryptosdk.common.di.ICommonComponent
import ru.rt.ebs.cryptosdk.core.verification.esia.di.IEsiaComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.di.IVerificationFlowComponent
import ru.rt.ebs.cryptosdk.presentation.base.BaseViewModel
import ru.rt.ebs.cryptosdk.presentation.esiaAuth.EsiaAuthEbsViewModel
import ru.rt.ebs.cryptosdk.presentation.failedVerifcation.FailedVerificationViewModel
import ru.rt.ebs.cryptosdk.presentation.photoRecording.PhotoRecordingViewModel
import ru.rt.ebs.cryptosdk.presentation.processing.ProcessingViewModel
import ru.rt.ebs.cryptosdk.presentation.successVerification.SuccessVerificationViewModel
import ru.rt.ebs.cryptosdk.presentation.verification.EbsVerificationViewModel
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingViewModel

internal class ViewModelProviderFactory(
    private val verificationFlowComponent: IVerificationFlowComponent,
    private val esiaComponent: IEsiaComponent,
    private val commonComponent: ICommonComponent,
    private val coreCommonComponent: ru.rt.ebs.cryptosdk.core.common.di.ICommonComponent
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried from top to bottom, and isAssignableFrom asks whether the requested
        // class is a supertype of each candidate. A requested supertype shared by several
        // candidates therefore matches the first of them, and a class that matches no branch
        // throws IllegalArgumentException.
        val baseViewModel: BaseViewModel = when {
            modelClass.isAssignableFrom(EbsVerificationViewModel::class.java) -> {
                EbsVerificationViewModel(
                    flowController = verificationFlowComponent.verificationFlowController
                )
            }

            modelClass.isAssignableFrom(ProcessingViewModel::class.java) -> {
                ProcessingViewModel(
                    flowController = verificationFlowComponent.verificationFlowController
                )
            }

            modelClass.isAssignableFrom(EsiaAuthEbsViewModel::class.java) -> {
                EsiaAuthEbsViewModel(
                    flowController = verificationFlowComponent.verificationFlowController,
                    esiaController = esiaComponent.esiaController
                )
            }

            // provideVideoManager is called on each creation and receives the SDK dispatchers from
            // the core common component.
            modelClass.isAssignableFrom(VideoRecordingViewModel::class.java) -> {
                VideoRecordingViewModel(
                    flowController = verificationFlowComponent.verificationFlowController,
                    videoManager = commonComponent.provideVideoManager(
                        sdkDispatchers = coreCommonComponent.sdkDispatchers
                    )
                )
            }

            // providePhotoManager is likewise called on each creation of this view model.
            modelClass.isAssignableFrom(PhotoRecordingViewModel::class.java) -> {
                PhotoRecordingViewModel(
                    flowController = verificationFlowComponent.verificationFlowController,
                    photoManager = commonComponent.providePhotoManager()
                )
            }

            modelClass.isAssignableFrom(FailedVerificationViewModel::class.java) -> {
                FailedVerificationViewModel(
                    flowController = verificationFlowComponent.verificationFlowController
                )
            }

            modelClass.isAssignableFrom(SuccessVerificationViewModel::class.java) -> {
                SuccessVerificationViewModel(
                    flowController = verificationFlowComponent.verificationFlowController
                )
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The unchecked cast holds because the chosen branch's class is assignable to modelClass,
        // so the instance really is a T.
        return baseViewModel as T
    }
}
