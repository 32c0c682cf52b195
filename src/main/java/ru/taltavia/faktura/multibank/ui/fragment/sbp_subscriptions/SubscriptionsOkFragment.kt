/*
 * Shows the outcome of a subscription request, built from a SubscriptionInfo passed in the
 * arguments bundle. onViewCreated reads that object, fills the labels, picks the icon and button
 * text from its status, and wires both buttons to one route chosen by fromWhere when tapped.
 * openRedirectUrl tries to open the redirect address in an outside app and then, whether or not
 * that worked, replaces this screen with the main page. newInstance must be given a bundle holding
 * the object under "subscription_info", since nothing else sets subscriptionInfo.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSubscriptionOkBinding
import ru.taltavia.faktura.multibank.ui.fragment.BaseFragment
import ru.taltavia.faktura.multibank.ui.fragment.MainPageFragment
import ru.taltavia.faktura.multibank.util.analytics.Analytics

@AndroidEntryPoint
class SubscriptionsOkFragment : Hilt_SubscriptionsOkFragment() {

  private lateinit var binding: FragmentSubscriptionOkBinding
  private var subscriptionInfo: SubscriptionInfo? = null

  /**
   * Registered as a field initializer so it exists before the fragment is created, because
   * registering later is not allowed; the result callback does nothing.
   */
  private val activityResultLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    // Keeps the first inflated binding, so coming back from the back stack returns the same view
    // with its fields already filled.
    if (!::binding.isInitialized) {
      binding = FragmentSubscriptionOkBinding.inflate(inflater, container, false)
    }
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    arguments?.apply {
      subscriptionInfo =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable("subscription_info", SubscriptionInfo::class.java)
          } else {
            @Suppress("DEPRECATION") getParcelable<Parcelable>("subscription_info") as? SubscriptionInfo
          }
      // With no info nothing is bound and neither button gets a listener.
      subscriptionInfo?.let { info ->
        binding.tradeName.text = info.tradeName
        binding.legalName.text = info.legalName
        binding.purpose.text = info.purpose

        binding.okIcon.setImageDrawable(ResourcesCompat.getDrawable(resources,
            if (info.status == Status.SUCCESS) {
              R.drawable.ic_ok_fragment_good
            } else {
              R.drawable.ic_ok_fragment_bad
            }, null))
        binding.actionButton.text =
            getString(if (info.status != Status.SUCCESS) R.string.close else R.string.text_done)
        binding.message.text = info.message

        binding.actionButton.setOnClickListener {
          // A null or unlisted fromWhere makes the tap do nothing.
          when (subscriptionInfo?.fromWhere) {
            FromWhere.NEW_SUBSCRIPTION -> openRedirectUrl()
            FromWhere.CONTROL -> onBackPressed()
            FromWhere.QR -> goToMainScreen()
            else -> {}
          }
        }

        binding.closeBtn.setOnClickListener {
          when (subscriptionInfo?.fromWhere) {
            FromWhere.NEW_SUBSCRIPTION -> openRedirectUrl()
            FromWhere.CONTROL -> onBackPressed()
            FromWhere.QR -> goToMainScreen()
            else -> {}
          }
        }
      }
    }
  }

  /**
   * Opens the redirect url if it's not empty or null, otherwise logs the failure,
   * then returns to the main screen.
   *
   */
  private fun openRedirectUrl() {
    // Both branches fall through to goToMainScreen, so the main page opens even when the address
    // is missing or launching fails.
    if (!subscriptionInfo?.redirectUrl.isNullOrEmpty()) {
      // Catches launch throwing, for example when no app can handle the address.
      try {
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(subscriptionInfo?.redirectUrl) }
        activityResultLauncher.launch(intent)
      } catch (ex: Exception) {
        Analytics.logEventWithInfo("cant_redirect_after_subscription",
            subscriptionInfo?.redirectUrl)
      }
    } else {
      Analytics.logEventWithInfo("cant_redirect_after_subscription",
          subscriptionInfo?.redirectUrl)
    }
    goToMainScreen()
  }

  /**
   * Replaces the current screen with the main page.
   *
   */
  private fun goToMainScreen() {
    replaceLastFragment(MainPageFragment())
  }

  /**
   * Handles back press on this screen.
   *
   */
  fun onOkBackPressed() {
    // Unlike the buttons, this always takes the redirect path, whatever fromWhere is.
    openRedirectUrl()
  }

  /**
   * Get subscription form destination
   *
   * @return FromWhere enum that shows what type of form was sent, NEW_SUBSCRIPTION if unknown
   */
  fun getFromWhere(): FromWhere {
    return subscriptionInfo?.fromWhere ?: FromWhere.NEW_SUBSCRIPTION
  }

  companion object {

    /**
     * Create new instance of SubscriptionsOkFragment
     *
     * @return a new instance of SubscriptionsOkFragment
     */
    fun newInstance(subscriptionInfo: Bundle): SubscriptionsOkFragment {
      return SubscriptionsOkFragment().apply { arguments = subscriptionInfo }
    }
  }

}
