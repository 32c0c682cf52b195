/*
 * Models a document view that carries a bank id, a list of states, an account link, three amounts,
 * a debit account number and revoke data. It can be built from JSON or restored from a Parcel. The
 * JSON constructor reads each key through JsonParser or the optX getters. writeToParcel and
 * Creator.createFromParcel use one fixed field order, so the two must always change together. In
 * that order, each nullable number and the states list are preceded by a 0/1 presence flag.
 */
package ru.taltavia.faktura.multibank.model

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser

class VCardIssueDocView(
    override val bankId: Long?,
    override val states: ArrayList<State>?,
    val linkToAccount: String?,
    val amount: Double?,
    val commissionAmount: Double?,
    val totalAmount: Double?,
    val accountDebitNumber: String?,
    val canRevoke: Boolean,
    val revokeInfo: RevokeInfo?,
) : AbstractDocView(bankId, states) {

    /**
     * A missing "canRevoke" key gives false through optBoolean. A missing "revokeInfo" key still
     * builds a RevokeInfo, which is handed the null that optJSONObject returns.
     */
    constructor(input: JSONObject) : this(
        JsonParser.getNotNullableLong(input, "bankId"),
        parseStates(input),
        JsonParser.getNullableString(input, "linkToAccount"),
        JsonParser.getNullableDouble(input, "amount"),
        JsonParser.getNullableDouble(input, "commissionAmount"),
        JsonParser.getNullableDouble(input, "totalAmount"),
        JsonParser.getNullableString(input, "accountDebitNumber"),
        input.optBoolean(CAN_REVOKE),
        RevokeInfo(input.optJSONObject(REVOKE_INFO)),
    )

    /**
     * Nullable numbers are written as a flag and then a value. For example, amount = null writes
     * only 0, while amount = 12.5 writes 1 followed by 12.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bankId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bankId)
        }
        if (states == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader knows how many State records follow.
            parcel.writeInt(states.size)
            states.forEach { it.writeToParcel(parcel, flags) }
        }
        // Parcel.writeString accepts null directly, so strings need no presence flag.
        parcel.writeString(linkToAccount)
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        if (commissionAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(commissionAmount)
        }
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }
        parcel.writeString(accountDebitNumber)
        parcel.writeInt(if (canRevoke) 1 else 0)
        parcel.writeParcelable(revokeInfo, flags)
    }

    class Creator : Parcelable.Creator<VCardIssueDocView> {

        /**
         * Reads must match writeToParcel step for step. A single extra or missing read shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): VCardIssueDocView {
            val bankId = if (parcel.readInt() == 0) null else parcel.readLong()
            val states = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                // Each State is read back in sequence by State.CREATOR, and the list is pre-sized
                // to the written count.
                ArrayList<State>(count).apply {
                    (0 until count).forEach { _ ->
                        add(State.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val linkToAccount = parcel.readString()
            val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val commissionAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val totalAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val accountDebitNumber = parcel.readString()
            val canRevoke = parcel.readInt() != 0
            // The class loader of this class is used to locate the RevokeInfo creator.
            val revokeInfo = parcel.readParcelable<RevokeInfo>(VCardIssueDocView::class.java.classLoader)
            return VCardIssueDocView(
                bankId,
                states,
                linkToAccount,
                amount,
                commissionAmount,
                totalAmount,
                accountDebitNumber,
                canRevoke,
                revokeInfo,
            )
        }

        override fun newArray(size: Int): Array<VCardIssueDocView?> =
            arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VCardIssueDocView> = Creator()

        /**
         * Returns null for a null input; otherwise it delegates to the JSON constructor.
         */
        @JvmStatic
        fun parse(input: JSONObject?): VCardIssueDocView? =
            input?.let(::VCardIssueDocView)

        const val CAN_REVOKE = "canRevoke"
        const val REVOKE_INFO = "revokeInfo"

        /**
         * Returns null when "states" is missing or is not an array. Otherwise it returns one entry
         * per index, so an array of 3 gives 3 State.parse results, and a non-object entry is
         * passed to State.parse as null.
         */
        private fun parseStates(input: JSONObject): ArrayList<State>? {
            val statesArray = input.optJSONArray("states") ?: return null
            return ArrayList((0 until statesArray.length()).map { i ->
                State.parse(statesArray.optJSONObject(i))
            })
        }
    }
}
