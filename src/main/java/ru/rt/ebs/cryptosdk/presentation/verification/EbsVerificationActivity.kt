package ru.rt.ebs.cryptosdk.presentation.verification

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import ru.rt.ebs.cryptosdk.R
import ru.rt.ebs.cryptosdk.di.ISdkComponent
import ru.rt.ebs.cryptosdk.di.SdkInjector
import ru.rt.ebs.cryptosdk.entities.models.CancelVerificationEvent
import ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEvent
import ru.rt.ebs.cryptosdk.navigation.sdk.SdkNavigator
import ru.rt.ebs.cryptosdk.presentation.base.BaseActivity
import ru.rt.ebs.cryptosdk.presentation.base.BaseFragment

/**
 * Activity of a verification: the flow's router puts the screens into its container while it is
 * in front.
 */
internal class EbsVerificationActivity : BaseActivity() {

    companion object {
        /** The running SDK's component, set by the SDK before it starts this activity. */
        var sdkComponent: ISdkComponent? = null
    }

    override val viewModelClass: Class<*> = EbsVerificationViewModel::class.java

    private val navigator by lazy { SdkNavigator(this, R.id.ebs_act_verification_fl_container) }

    override fun inject() {
        SdkInjector.inject(this, checkNotNull(sdkComponent))
    }

    override fun injectFragment(fragment: BaseFragment): Boolean {
        val component = sdkComponent ?: return false
        SdkInjector.inject(fragment, component)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ebs_act_verification)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.setEvent(ShowCancelVerificationDialogEvent)
            }
        })
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun showCancelVerificationDialog() {
        AlertDialog.Builder(this, R.style.Ebssdk_DialogStyle)
            .setMessage(R.string.ebssdk_cancel_verification_message)
            .setPositiveButton(R.string.ebssdk_cancel_verification_yes_btn) { _, _ ->
                viewModel.setEvent(CancelVerificationEvent())
            }
            .setNegativeButton(R.string.ebssdk_cancel_verification_no_btn, null)
            .show()
    }
}
