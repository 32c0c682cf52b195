/*
 * Builds LiveData observers for the subscription detail screen, each bound to the given fragment
 * and acting on its view and arguments. A switch-off result becomes either the result screen or an
 * error dialog, the chosen account gates the save button, and loaded accounts reach the account
 * control in the order the fragment sets. Every view lookup goes through fragment.view, so with no
 * view those steps do nothing.
 */
package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.model.PayProduct
import ru.taltavia.faktura.multibank.model.PayProductsList
import ru.taltavia.faktura.multibank.model.forms.AccountsControl
import ru.taltavia.faktura.network.exception.CustomRequestException

/** Switched off: the result screen; refused: the error, and the buttons may be tapped again. */
internal fun disableObserver(fragment: SbpSubscriptionDetailFragment) =
    Observer<SbpSubscriptionDetailViewModel.DisableResult> { result ->
        when (result) {
            is SbpSubscriptionDetailViewModel.DisableResult.Success -> {
                val info = result.subscriptionInfo
                // The info is marked QR only when the "from" argument is exactly "QR"; a missing
                // argument or any other value gives CONTROL.
                info.fromWhere = if ("QR" == fragment.arguments?.getString("from")) FromWhere.QR else FromWhere.CONTROL
                fragment.replaceLastFragment(
                    SubscriptionsOkFragment.newInstance(Bundle().apply { putParcelable("subscription_info", info) })
                )
            }
            is SbpSubscriptionDetailViewModel.DisableResult.Error -> {
                fragment.view?.findViewById<View>(R.id.saveButton)?.isEnabled = true
                fragment.view?.findViewById<View>(R.id.disableBinding)?.isEnabled = true
                // An exception of any other type is shown as a CustomRequestException with code
                // -1.
                fragment.showCustomErrorDialog(result.exception as? CustomRequestException ?: CustomRequestException(-1))
            }
        }
    }

/** Save is offered once an account is chosen. */
internal fun changedProductObserver(fragment: SbpSubscriptionDetailFragment) = Observer<PayProduct?> { product ->
    fragment.view?.findViewById<View>(R.id.saveButton)?.isEnabled = product != null
}

/** The accounts go to the control with the subscription's own account first. */
internal fun financeObserver(fragment: SbpSubscriptionDetailFragment) = Observer<PayProductsList?> { products ->
    products ?: return@Observer
    // Only the first component of what setChosenProduct returns is used.
    val (sorted, _) = fragment.setChosenProduct(products)
    fragment.view?.findViewById<AccountsControl>(R.id.accountControl)?.setPayProducts(sorted.products)
}
