/*
 * Tests the cancel dialog of EbsVerificationActivity: a back press opens an AlertDialog, and only
 * its positive button emits Event.Cancel into the flow. sdkComponent builds the component that the
 * activity reads from its static sdkComponent field. Its view model factory returns an
 * EbsVerificationViewModel over a RecordingFlow, so emitted events can be counted.
 * answerCancelDialog sets that field before the activity is built and idles the main looper after
 * each step.
 */
package ru.rt.ebs.cryptosdk.presentation

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.rt.ebs.cryptosdk.common.di.CommonComponent
import ru.rt.ebs.cryptosdk.core.di.ICoreComponent
import ru.rt.ebs.cryptosdk.di.ISdkComponent
import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.Event
import ru.rt.ebs.cryptosdk.entities.models.DefaultDesignOptions
import ru.rt.ebs.cryptosdk.entities.models.DesignOptions
import ru.rt.ebs.cryptosdk.entities.models.FZ115VerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceOnlyVerificationRequest
import ru.rt.ebs.cryptosdk.entities.models.FaceWithPassiveLivenessVerificationRequest
import ru.rt.ebs.cryptosdk.navigation.di.NavigationComponent
import ru.rt.ebs.cryptosdk.presentation.di.IPresentationComponent
import ru.rt.ebs.cryptosdk.presentation.verification.EbsVerificationActivity
import ru.rt.ebs.cryptosdk.presentation.verification.EbsVerificationViewModel

@RunWith(RobolectricTestRunner::class)
class CancelVerificationDialogTest {

    /** The SDK component as the activity uses it: navigation, design and view models. */
    private fun sdkComponent(flow: RecordingFlow) = object : ISdkComponent {
        // Throws on access, so the test fails if the activity reaches core during setup or cancel.
        override val coreComponent: ICoreComponent get() = throw UnsupportedOperationException()
        override val commonComponent = CommonComponent()
        override val navigationComponent = NavigationComponent()
        override val presentationComponent = object : IPresentationComponent {
            override val designOptions: DesignOptions = DefaultDesignOptions
            override fun initializeCustomizationOptions(customizationOptions: DesignOptions) = Unit
            // Whatever class is requested, an EbsVerificationViewModel over the given flow is
            // returned; the cast is unchecked.
            override fun provideViewModelFactory() = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = EbsVerificationViewModel(flow) as T
            }
            override fun release() = Unit
        }
        // The init and release entry points do nothing, since this test only opens and answers the
        // dialog.
        override fun initVerificationFZ115(request: FZ115VerificationRequest) = Unit
        override fun initVerificationFaceOnly(request: FaceOnlyVerificationRequest) = Unit
        override fun initVerificationFaceWithPassiveLiveness(request: FaceWithPassiveLivenessVerificationRequest) = Unit
        override fun releaseVerification() = Unit
        override fun release() = Unit
    }

    private fun answerCancelDialog(button: Int): RecordingFlow {
        val flow = RecordingFlow()
        // A static field, so it must be set before buildActivity, and each call replaces the
        // component left by an earlier test.
        EbsVerificationActivity.sdkComponent = sdkComponent(flow)
        val activity = Robolectric.buildActivity(EbsVerificationActivity::class.java).setup().get()

        // Goes through the dispatcher, so the back callback the activity registered handles it.
        activity.onBackPressedDispatcher.onBackPressed()
        // Runs the queued main-looper tasks so that the dialog is actually shown before it is
        // fetched.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(flow.events.isEmpty())

        // BUTTON_POSITIVE or BUTTON_NEGATIVE selects which answer the dialog receives.
        dialog.getButton(button).performClick()
        idle()
        return flow
    }

    @Test
    fun backThenYesCancelsTheVerification() {
        val flow = answerCancelDialog(DialogInterface.BUTTON_POSITIVE)
        // Yes emits exactly one event, and that event is a Cancel.
        assertEquals(1, flow.events.size)
        assertTrue(flow.events[0] is Event.Cancel)
    }

    @Test
    fun noKeepsTheVerificationGoing() {
        val flow = answerCancelDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(flow.events.isEmpty())
    }
}
