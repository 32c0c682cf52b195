/*
 * Checks how AccountsListsHelper filters a parsed accounts list for a combobox, and how it cuts an
 * account id out of a product id. The six fixture accounts each differ in one field that decides
 * whether they, their cards or nothing is kept.
 */
package ru.taltavia.faktura.multibank.datamanager

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.taltavia.faktura.multibank.model.AccountsInfo
import ru.taltavia.faktura.multibank.model.forms.AccountComboboxType

@RunWith(RobolectricTestRunner::class)
class AccountsListsHelperTest {

    /**
     * Builds a RUB account with canPay true; extra adds the fields that tell the cases apart.
     */
    private fun account(id: Int, extra: String) =
        """{"id":$id,"productId":"acc_$id","currency":{"code":"RUB"},"permissions":{"canPay":true},$extra}"""

    private val info = AccountsInfo.parse(JSONObject("""{"accounts":[
        ${account(1, "\"close\":false,\"settings\":[]")},
        ${account(2, "\"close\":true")},
        {"id":3,"productId":"acc_3","currency":{"code":"RUB"},"permissions":{"canPay":false}},
        {"id":4,"productId":"acc_4","currency":{"code":"USD"},"permissions":{"canPay":true},"settings":[]},
        ${account(5, """"type":"CRD","settings":[{"code":0,"mode":"WITH_CARDS"}],
            "limits":[{"cards":[{"id":51,"productId":"card_51"},{"id":52,"productId":"card_52"}]}]""")},
        ${account(6, """"settings":[{"code":0,"mode":"DISABLED"}]""")}
    ]}"""), 7L)

    /**
     * The filter string goes into AccountComboboxType and the except id is left out of the result;
     * only productIds are compared, in result order.
     */
    private fun ids(filter: String, except: String?) = AccountsListsHelper.validateAccountsInfo(
        info, AccountComboboxType(filter, 0, -1), except, false, null
    ).products.map { it.productId }

    @Test
    fun keepsOpenPayingRoubleAccountsAndCardsByAccountSettings() {
        // Closed, non-paying and foreign-currency accounts drop out; a WITH_CARDS account gives its
        // cards instead of itself; a DISABLED account gives nothing.
        assertEquals(listOf("acc_1", "card_51", "card_52"), ids("pr", null))
        // Passing a card's productId as except removes just that card.
        assertEquals(listOf("acc_1", "card_52"), ids("pr", "card_51"))
        // Without "r" the dollar account stays; "t" needs a transfer permission none of them has.
        assertEquals(listOf("acc_1", "acc_4", "card_51", "card_52"), ids("p", null))
        assertEquals(emptyList<String>(), ids("t", null))
    }

    @Test
    fun accountIdSitsBetweenUnderscoreAndHash() {
        assertEquals("42", AccountsListsHelper.getAccountIdFromProductId("a_42#7"))
        assertEquals("42", AccountsListsHelper.getAccountIdFromProductId("a_42"))
        // An empty product id gives null rather than an empty id.
        assertEquals(null, AccountsListsHelper.getAccountIdFromProductId(""))
    }
}
