/*
 * Two checks of view models joined through interactors. FpsCustomizationFragmentViewModel combines
 * the settings account list, the enabled numbers and the default number into pairs of account and
 * default flag. ChargeSubscriptionViewModel passes a selected charge to
 * ChargePaymentFragmentViewModel through a shared SelectedSubscriptionNotesInteractor. In each
 * case, passing the same interactor instance to both sides is what carries the data.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.storage.FpsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.FpsDefaultAccountInteractor
import ru.taltavia.faktura.multibank.storage.FpsSettingsAccountListInteractor
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionInteractor
import ru.taltavia.faktura.multibank.storage.subscriptions.SelectedSubscriptionNotesInteractor
import ru.taltavia.faktura.multibank.ui.fragment.fps_settings_fragment.customization_fragment.FpsCustomizationFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charge.ChargePaymentFragmentViewModel
import ru.taltavia.faktura.multibank.ui.fragment.subscriptions_fragment.charges_list.ChargeSubscriptionViewModel

@RunWith(RobolectricTestRunner::class)
class FpsAndChargeSettingsTest {

    /**
     * Parses an Account from minimal JSON holding only id, number and a name derived from the
     * number, which is enough for matching by number.
     */
    private fun account(id: Long, number: String) =
        Account.parse(JSONObject().put("id", id).put("number", number).put("name", "Счёт $number"), 1)

    /** SBP settings list only the accounts enabled for SBP, the default one marked. */
    @Test
    fun sbpSettingsListEnabledAccountsWithTheDefaultMarked() {
        val settings = FpsSettingsAccountListInteractor()
        val enabled = FpsAccountListInteractor()
        val default = FpsDefaultAccountInteractor()
        // test() subscribes before any interactor has a value, so values() records every emission.
        // The assertion reads only the last one, taken after all three inputs are set.
        val shown = FpsCustomizationFragmentViewModel(default, settings, enabled).fpsAccounts().test()

        settings.update(listOf(account(1, "40817"), account(2, "40820"), account(3, "42301")))
        enabled.update(listOf("40817", "42301"))
        default.update("42301")

        // 40820 is dropped because its number is not enabled. 42301 is flagged true because it
        // equals the default. The order follows the settings list.
        assertEquals(listOf("40817" to false, "42301" to true), shown.values().last().map { it.first.number to it.second })
    }

    /** The charge opened on a subscription's charges list brings its notes to the payment form. */
    @Test
    fun theChargeOpenedBringsItsNotesToThePaymentForm() {
        val notes = SelectedSubscriptionNotesInteractor()
        val payment = ChargePaymentFragmentViewModel(notes)
        // The charge is selected before the payment form observes notes, so the notes interactor
        // must hold the latest value and replay it to a late observer. Idling the looper delivers
        // it.
        ChargeSubscriptionViewModel(SelectedSubscriptionInteractor(), notes).selectCharge("Штраф ГИБДД 18810")
        val seen = mutableListOf<String?>()
        payment.notes.observeForever { seen.add(it) }
        ShadowLooper.idleMainLooper()
        // Exactly one emission is expected, so no earlier null or duplicate value reaches the
        // form.
        assertEquals(listOf<String?>("Штраф ГИБДД 18810"), seen)
    }
}
