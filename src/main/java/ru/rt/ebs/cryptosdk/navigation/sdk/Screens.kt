/*
 * Maps each fixed verification step to a FragmentScreen whose getFragmentScreen obtains a fragment
 * from that fragment's create method. Router's goto methods pick these objects. SdkNavigator calls
 * getFragmentScreen only while applying a ReplaceFragment, so the fragment is requested at the
 * moment of navigation, not when the screen object is loaded.
 */
package ru.rt.ebs.cryptosdk.navigation.sdk

import androidx.fragment.app.Fragment

import ru.rt.ebs.cryptosdk.navigation.models.FragmentScreen
import ru.rt.ebs.cryptosdk.presentation.esiaAuth.EsiaAuthEbsFragment
import ru.rt.ebs.cryptosdk.presentation.failedVerifcation.FailedVerificationFragment
import ru.rt.ebs.cryptosdk.presentation.photoRecording.PhotoRecordingFragment
import ru.rt.ebs.cryptosdk.presentation.processing.ProcessingFragment
import ru.rt.ebs.cryptosdk.presentation.successVerification.SuccessVerificationFragment
import ru.rt.ebs.cryptosdk.presentation.videoRecording.VideoRecordingFragment

object Screens {

    /**
     * These objects hold no state, so the same instance is reused each time the step is shown.
     */
    object EsiaAuthorizationScreen : FragmentScreen() {
        /**
         * Called once for each ReplaceFragment applied with this screen.
         */
        override fun getFragmentScreen(): Fragment {
            return EsiaAuthEbsFragment.create()
        }
    }

    object FailedVerificationScreen : FragmentScreen() {
        override fun getFragmentScreen(): Fragment {
            return FailedVerificationFragment.create()
        }
    }

    object PhotoRecordingScreen : FragmentScreen() {
        override fun getFragmentScreen(): Fragment {
            return PhotoRecordingFragment.create()
        }
    }

    object ProcessingScreen : FragmentScreen() {
        override fun getFragmentScreen(): Fragment {
            return ProcessingFragment.create()
        }
    }

    object SuccessVerificationScreen : FragmentScreen() {
        override fun getFragmentScreen(): Fragment {
            return SuccessVerificationFragment.create()
        }
    }

    object VideoRecordingScreen : FragmentScreen() {
        override fun getFragmentScreen(): Fragment {
            return VideoRecordingFragment.create()
        }
    }
}
