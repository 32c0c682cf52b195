package ru.taltavia.faktura.multibank.ui.fragment.sbp_subscriptions

import android.os.Parcel
import android.os.Parcelable
import ru.taltavia.faktura.multibank.model.CompletedOperation

data class FpsSetDefBankFormResponse(
    val phoneNumber: String? = null,                      // Номер телефона для настройки
    val accDefault: String? = null,                       // Счет для выполнения SBP операций, установленный как базовый
    val listAcc: List<String>? = null,                    // Список номеров счетов владельца
    val isSetDefBank: Boolean? = null,                    // Банк по умолчанию для номера телефона (true - известен, false - нет)
    val defBankName: String? = null,                      // Банк по умолчанию для операций по номеру телефона
    val ourBankName: String? = null,                      // Текущий банк, в котором работает пользователь, который может быть установлен в качестве банка для осуществления операций по номеру телефона
    val defBankLogoName: String? = null,                  // Логотип банка операций по номеру телефона
    val ourBankLogoName: String? = null,                  // Логотип банка пользователя
    val isOurBankSetDef: Boolean? = null,                 // Банк пользователя является основным
    val delDefBankEnabled: Boolean? = null,               // Доступна операция удаления банка для номера телефона
    val completedOperation: CompletedOperation? = null
) : Parcelable {

    /**
     * Field order here must match createFromParcel exactly; reordering or adding a field on one
     * side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(phoneNumber)
            writeString(accDefault)
            writeStringList(listAcc)
            // A nullable Boolean is written as a presence int, then a value int only when present:
            // null writes 0, true writes 1,1, false writes 1,0.
            if (isSetDefBank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSetDefBank == true) 1 else 0)
            }
            writeString(defBankName)
            writeString(ourBankName)
            writeString(defBankLogoName)
            writeString(ourBankLogoName)
            if (isOurBankSetDef == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isOurBankSetDef == true) 1 else 0)
            }
            if (delDefBankEnabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (delDefBankEnabled == true) 1 else 0)
            }
            writeParcelable(completedOperation, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FpsSetDefBankFormResponse> {
        /**
         * Arguments are read in constructor order, which is also the write order; each Boolean
         * reads its value int only after a nonzero presence flag.
         */
        override fun createFromParcel(parcel: Parcel) = FpsSetDefBankFormResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readParcelable<CompletedOperation>(FpsSetDefBankFormResponse::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<FpsSetDefBankFormResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FpsSetDefBankFormResponse> = Creator()
    }
}
