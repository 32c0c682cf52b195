package ru.taltavia.faktura.multibank.ui.fragment.card_webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.taltavia.faktura.multibank.api.datadroid.request.DeleteMPICardRequest
import ru.taltavia.faktura.multibank.model.B2PCard
import ru.taltavia.faktura.multibank.ui.fragment.PaymentFragment
import ru.taltavia.faktura.multibank.util.FakturaApp

class CardWebViewModel: ViewModel() {

    // карта, открытая в текущий момент
    var lastSelectedCard: B2PCard? = null

    // список с картами на удаление с сервера
    val cardListForDeleting = ArrayList<B2PCard>()

    // the products a form offered when the binding page opened (null: not open)
    var cardsBeforeBinding: List<String>? = null

    public val eventDeletingCard = MutableLiveData<Unit>()

    fun sendDeletingCardRequest(host: PaymentFragment, isSavedToTemplate: Boolean) {

        // Если карта сохраняется в шаблон,
        // то удаляем любую привязанную карту кроме выбранной для сохранения в шаблон

        cardListForDeleting.forEach { card ->
            if (!isSavedToTemplate) {
                deleteCard(host, card)
            } else if(card!=lastSelectedCard) {
                deleteCard(host, card)
            }

        }
        // очищаем список
        cardListForDeleting.clear()
        // Both are reset, so a repeated call sends no further delete requests.
        lastSelectedCard = null

    }

    private fun deleteCard(host: PaymentFragment, card: B2PCard) {
        FakturaApp.crashlytics.log("DROID-10744 CardWebViewModel we deleting")
        host.sendRequest(DeleteMPICardRequest(card.id))

        host.accountsRequestHelper.dellOtherCard(card)

        // This fires once per deleted card. It sets the value directly, so it must run on the main
        // thread.
        eventDeletingCard.value = Unit
    }
}
