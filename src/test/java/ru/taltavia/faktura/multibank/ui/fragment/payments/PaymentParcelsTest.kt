/*
 * Round-trips payment-screen objects through an Android Parcel, as when screen state is saved, and
 * checks that nothing is lost. One case is TemplateGroupsObj with its groups and flag. The other
 * is FpsSubscriptionForm with the status it parsed from server JSON.
 */
package ru.taltavia.faktura.multibank.ui.fragment.payments

import android.os.Parcel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.model.FpsSubscriptionForm
import ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment.TemplateGroupTO
import ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions.Status
import ru.taltavia.faktura.multibank.ui.fragment.templates_fragment.TemplateGroupsObj

@RunWith(RobolectricTestRunner::class)
class PaymentParcelsTest {

    /**
     * Writes, rewinds to position 0 so reading starts at the first byte written, then reads;
     * without the rewind, read would start past the data. The parcel is recycled in finally even
     * when either lambda throws.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /** Templates: the groups and the address-services flag survive the screen's saved state. */
    @Test
    fun templateGroupsKeepOrderAndFlagThroughAParcel() {
        // Every optional field of the second group is null, so the round trip must carry nulls as
        // well as values and keep the list order.
        val groups = TemplateGroupsObj(
            listOf(
                TemplateGroupTO(31, "Home", "#4CAF50", "home", "Moscow, Lenina 1", listOf("21", "22")),
                TemplateGroupTO(null, "Dacha", null, null, null, null)
            ),
            reqServicesForGroup = true
        )

        val back = roundTrip({ groups.writeToParcel(it, 0) }, { TemplateGroupsObj.createFromParcel(it) })

        // assertEquals relies on TemplateGroupsObj equality, so every group and the flag are
        // compared, not identity.
        assertEquals(groups, back)
    }

    /** SBP subscriptions: the server's status names map to Status, unknown ones to none. */
    @Test
    fun subscriptionFormReadsTheStatusAndKeepsItThroughAParcel() {
        // parse maps the status name EXIST to Status.EXIST, and the value must survive the parcel.
        val form = FpsSubscriptionForm.parse(
            JSONObject().put("tradeName", "Cinema").put("subscriptionId", "41").put("status", "EXIST")
        )
        val back = roundTrip({ form.writeToParcel(it, 0) }, { FpsSubscriptionForm.CREATOR.createFromParcel(it) })

        assertEquals(Status.EXIST, back.status)
        assertEquals("41", back.subscriptionId)
        // A status name Status does not know, such as PENDING, gives a null status rather than an
        // exception.
        assertNull(FpsSubscriptionForm.parse(JSONObject().put("status", "PENDING")).status)
    }
}
