package ru.taltavia.faktura.multibank.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter

/**
 * The card reissue form (json/cardReissueForm): reasons, whether the old card may or must be
 * blocked, courier delivery, the cities with pickup offices, and the info texts.
 */
@Parcelize
class CardReissueForm(
    val reasons: List<Reason> = emptyList(),
    val cities: List<City> = emptyList(),
    val isAbilityBlockedCard: Boolean = false,
    val isBlockOldCard: Boolean = false,
    val isCourierDeliveryAvailable: Boolean = false,
    val infoBlock: InfoBlock? = null,
) : Parcelable {

    /** The reason with the given id, or null. */
    fun getReason(id: String?): Reason? = reasons.firstOrNull { it.id == id }

    @Parcelize
    class Reason(val id: String? = null, val name: String? = null, val isNeedClarify: Boolean = false) : Parcelable

    /** A city with the offices where the new card can be picked up. */
    @Parcelize
    class City(
        override val id: String? = null,
        override val name: String? = null,
        val offices: List<FilialOffice>? = null,
    ) : ComboboxAdapter.IItem {
        override val address: String?
            get() = null
    }
}
