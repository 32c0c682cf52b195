/*
 * Builds the searchable list of menu entries (Overlap items made of title, link and section label)
 * for the currently selected bank and publishes it through a stream that replays the latest value.
 * get rebuilds the list on each call in a fixed order: remote entries when the feature toggle is
 * on, then services, payments, transfers and bank products. Each entry is gated by flags of the
 * selected BankSettings. Remote entries are filtered by the same flags, matched on pieces of their
 * URL, so both sources show the same features. update pushes any other list to the same stream.
 */
package ru.taltavia.faktura.multibank.storage

import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.db.ServicesDbHelper
import ru.taltavia.faktura.multibank.datamanager.BanksHelper
import ru.taltavia.faktura.multibank.model.BankSettings
import ru.taltavia.faktura.multibank.model.CategoryType
import ru.taltavia.faktura.multibank.model.Overlap
import ru.taltavia.faktura.multibank.ui.feature_toggle.FeatureToggleHelper
import ru.taltavia.faktura.multibank.ui.fragment.C2cB2pWebViewFragment
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.getJsonFromRemote
import ru.taltavia.faktura.multibank.util.getStringFromRemote

/**
 * One instance owns one subject, so every subscriber to this instance sees the same latest list,
 * whether it came from get or from update.
 */
class SearchResultListInteractor : ISearchResultListInteractor {

    /**
     * BehaviorSubject replays the latest list to each new subscriber. get seeds it with the built
     * list, and update replaces what its subscribers see.
     */
    private val list = BehaviorSubject.create<List<Overlap>>()

    /**
     * Replaces the replayed value without reading bank settings. The next call to get overwrites
     * it with a freshly built full list.
     */
    override fun update(searchResults: List<Overlap>) {
        list.onNext(searchResults)
    }

    /**
     * Reads the selected settings once and passes them to the four local builders;
     * getOverlapsFromRemote reads them again on its own. Entries are appended without checking for
     * duplicate URLs, so a remote entry and a built-in one with the same link both appear. Returns
     * the subject itself rather than a one-shot value, so callers keep receiving later get and
     * update emissions.
     */
    override fun get(): Observable<List<Overlap>> {
        val selectedBankSettings = BanksHelper.getSelectedBankSettings()

        // This local list shadows the field, which is why the subject is reached through this.list
        // below.
        val list = ArrayList<Overlap>()

        // With the toggle off, only the built-in entries are listed.
        if (FeatureToggleHelper.isEnableRemoteOverlap()) {
            list.addAll(getOverlapsFromRemote())
        }
        list.addAll(serviceList(selectedBankSettings))
        list.addAll(paymentList(selectedBankSettings))
        list.addAll(transferList(selectedBankSettings))
        list.addAll(bankProduct(selectedBankSettings))

        // A later change of bank settings needs another call to get.
        this.list.onNext(list)
        return this.list
    }

    // Keeps only those remote overlaps whose link target is enabled for the selected bank
    private fun getOverlapsFromRemote(): MutableList<Overlap> {
        val result = ArrayList<Overlap>()
        // The resource id is passed to getJsonFromRemote, and its result must be a JSON array of
        // Overlap objects.
        val s = getJsonFromRemote(R.raw.overlaps)
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Overlap> at runtime,
        // so Gson builds Overlap objects instead of generic maps.
        val type = object : TypeToken<ArrayList<Overlap>>() {

        }.type
        // Malformed JSON makes Gson throw JsonSyntaxException, and nothing here catches it, so it
        // propagates out of get.
        val list: List<Overlap> = FakturaApp.gson.fromJson(s, type)
        val settings = BanksHelper.getSelectedBankSettings()
        // Without selected settings nothing is kept, not even entries whose URL matches none of
        // the keys below.
        if (settings != null) {
            for (overlap in list) {
                val url = overlap.url
                // Entries without a URL are dropped in every case.
                if (url != null) {
                    // The branches are case-sensitive substring tests, and the first one that
                    // matches decides. For example, a URL ending in linksPage/exchange is kept
                    // only when both isShowTransfersToMyAcc and isShowExchangeSection are true,
                    // which mirrors serviceList.
                    if (url.contains("QRcode")) {
                        if (settings.isQrPayEnabled() || settings.isTransferQrFpsEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("cashWithdraw")) {
                        if (settings.isCashWithdrawalByQrCode()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("exchange")) {
                        if (settings.isShowTransfersToMyAcc() && settings.isShowExchangeSection()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("taxesSubscriptions")) {
                        if (settings.isAllowSubscriptionNotifications()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("budgetTransfer")) {
                        if (settings.isAllowBudgetPayment()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("customFeeTransfer")) {
                        if (settings.isAllowBudgetPayment()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("autoPayment")) {
                        if (settings.isPhoneAutoPayEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("showNewProducts")) {
                        if (settings.isCardIssueEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("openDeposit")) {
                        if (settings.isOpenDepositEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("creditApplication")) {
                        // Mirrors bankProduct: the flag alone is not enough, and
                        // FakturaApp.isDolinsk() must also be false.
                        if (settings.isOpenCreditEnabled() && !FakturaApp.isDolinsk()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("openAccount")) {
                        if (settings.isOpenAccountEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("card2card")) {
                        // Same three alternatives as transferList. Settings are non-null here, so
                        // the frame URL is read directly.
                        if (settings.isAllowCardToCardTransfer() ||
                            C2cB2pWebViewFragment.hasB2PUrl() ||
                            !settings.getCardToCardFrameUrl().isNullOrBlank()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("otherInsideBankByPhone")) {
                        if (settings.isShowTransfersByPhone()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("otherInsideBankByCard")) {
                        if (settings.isEnableOwnBankC2c()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("ownInsideBank")) {
                        if (settings.isShowTransfersToMyAcc()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("ownOtherBankByCard") ||
                             url.contains("otherOtherBankByCard")) {
                        if (settings.isEnableOtherBankC2c()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("currencyPayment")) {
                        if (settings.isCurTransferEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("otherOtherBankByPhone")) {
                        if (settings.isTransferFpsEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("otherInsideBankByQr") ||
                             url.contains("ownOtherBankByAccount") ||
                             url.contains("otherInsideBankByAccount") ||
                             url.contains("otherOtherBankByAccount") ||
                             url.contains("orgTransfer")) {
                        if (settings.isShowOtherTransfers()) {
                            result.add(overlap)
                        }
                    }
                    else if (url.contains("transferDp")) {
                        if (settings.isTransferDpEnabled()) {
                            result.add(overlap)
                        }
                    }
                    else {
                        result.add(overlap)
                    }
                }
            }
        }
        return result
    }

    private fun serviceList(
            selectedBankSettings: BankSettings?): MutableList<Overlap> {

        val list = ArrayList<Overlap>()

        // Every entry in this section carries the same label, fetched once through
        // getStringFromRemote.
        val stringlable = getStringFromRemote(R.string.services)

        // Written as an explicit null check where other builders use ?.== true; the effect is the
        // same, and null settings add nothing.
        if (selectedBankSettings != null &&
            (selectedBankSettings.isQrPayEnabled() || selectedBankSettings.isTransferQrFpsEnabled())) {
            list.add(Overlap("Сканирование QR-кода",
                             "http://lp.faktura.ru/linkspage/QRcode", stringlable))
        }

        if (selectedBankSettings != null && selectedBankSettings.isCashWithdrawalByQrCode()) {
            list.add(Overlap("Снятие наличных",
                             "http://lp.faktura.ru/linksPage/cashWithdraw", stringlable))
        }

        // Both flags are required. With only one of them set, the exchange entry is left out.
        if (selectedBankSettings != null && selectedBankSettings.isShowTransfersToMyAcc() &&
            selectedBankSettings.isShowExchangeSection()) {
            list.add(Overlap("Обмен валюты",
                             "http://lp.faktura.ru/linksPage/exchange", stringlable))
        }

        if (selectedBankSettings?.isAllowSubscriptionNotifications() == true) {
            list.add(Overlap("Подписки",
                             "http://lp.faktura.ru/linksPage/taxesSubscriptions", stringlable))
        }

        return list
    }

    private fun paymentList(
            selectedBankSettings: BankSettings?): MutableList<Overlap> {
        val list = ArrayList<Overlap>()

        // The available categories come from the categories stored by ServicesDbHelper. If none
        // are returned, the loop is skipped, but the budget, customs, auto-payment and history
        // entries below are still considered.
        val availablePayment =
            CategoryType.getAvailablePayment(ServicesDbHelper.getCategories())
        val stringlable = getStringFromRemote(R.string.payments)

        if (availablePayment != null) {
            for (categoryType in availablePayment) {
                // Entries follow the order of availablePayment. Most categories link to the
                // service page with their number as the category query value, but BILLING_ITEM1
                // links to phonePayment instead. Any other CategoryType value adds nothing.
                when (categoryType) {
                    CategoryType.BILLING_ITEM10 ->
                        list.add(Overlap("Прочие",
                                         "http://lp.faktura.ru/linksPage/service?category=10", stringlable))
                    CategoryType.BILLING_ITEM9 ->
                        list.add(Overlap("Популярные услуги",
                                         "http://lp.faktura.ru/linksPage/service?category=9", stringlable))
                    CategoryType.BILLING_ITEM8 ->
                        list.add(Overlap("Госуслуги",
                                         "http://lp.faktura.ru/linksPage/service?category=8", stringlable))
                    CategoryType.BILLING_ITEM7 ->
                        list.add(Overlap("Штрафы ГИБДД",
                                         "http://lp.faktura.ru/linksPage/service?category=7", stringlable))
                    CategoryType.BILLING_ITEM6 ->
                        list.add(Overlap("Детские сады, образование",
                                         "http://lp.faktura.ru/linksPage/service?category=6", stringlable))
                    CategoryType.BILLING_ITEM5 ->
                        list.add(Overlap("Оплата кредитов",
                                         "http://lp.faktura.ru/linksPage/service?category=5", stringlable))
                    CategoryType.BILLING_ITEM4 ->
                        list.add(Overlap("ДОМАШНИЙ ТЕЛЕФОН, ТВ, ИНТЕРНЕТ",
                                         "http://lp.faktura.ru/linksPage/service?category=4", stringlable))
                    CategoryType.BILLING_ITEM2 ->
                        list.add(Overlap("Квартплата",
                                         "http://lp.faktura.ru/linksPage/service?category=2", stringlable))
                    CategoryType.BILLING_ITEM1 ->
                        list.add(Overlap("Мобильный телефон",
                                         "http://lp.faktura.ru/linksPage/phonePayment", stringlable))
                    CategoryType.SERVICES_ON_ADDRESS ->
                        list.add(Overlap("Поиск услуг по адресу",
                                         "http://lp.faktura.ru/linksPage/searchByAdress", stringlable))
                    else -> {
                    }
                }
            }
        }

        // The budget and customs entries are gated by the same flag, so they always appear or
        // disappear together.
        if (selectedBankSettings?.isAllowBudgetPayment() == true) {
            list.add(
                Overlap("В бюджет", "http://lp.faktura.ru/linksPage/budgetTransfer", stringlable))
        }

        if (selectedBankSettings?.isAllowBudgetPayment() == true) {
            list.add(Overlap("Таможенный платеж",
                             "http://lp.faktura.ru/linksPage/customFeeTransfer", stringlable))
        }
        if (selectedBankSettings?.isPhoneAutoPayEnabled() == true) {
            list.add(
                Overlap("Автоплатежи", "http://lp.faktura.ru/linksPage/autoPayment", stringlable))
        }
        // Added on every call, even without selected settings, and built without a section label
        // argument.
        list.add(Overlap("История сообщений",
                         "http://lp.faktura.ru/linksPage/documentsHistory"))
        return list
    }

    private fun bankProduct(
            selectedBankSettings: BankSettings?): MutableList<Overlap> {
        val list = ArrayList<Overlap>()
        // Unlike the other sections, this label is a fixed literal rather than a value fetched
        // through getStringFromRemote.
        val stringlable = "Продукты банка"

        if (selectedBankSettings?.isCardIssueEnabled() == true) {
            list.add(Overlap("Заказать карту",
                             "http://lp.faktura.ru/linksPage/showNewProducts", stringlable))
        }
        if (selectedBankSettings?.isOpenDepositEnabled() == true) {
            list.add(
                Overlap("Открыть вклад", "http://lp.faktura.ru/linksPage/openDeposit", stringlable))
        }
        // Both conditions must hold. With isOpenCreditEnabled true and FakturaApp.isDolinsk()
        // true, no credit entry is added.
        if (selectedBankSettings?.isOpenCreditEnabled() == true && !FakturaApp.isDolinsk()) {
            list.add(Overlap("Оформить кредит",
                             "http://lp.faktura.ru/linksPage/creditApplication", stringlable))
        }
        if (selectedBankSettings?.isOpenAccountEnabled() == true) {
            list.add(Overlap("Открыть счет",
                             "http://lp.faktura.ru/linkspage/openAccount", stringlable))
        }

        return list
    }

    private fun transferList(
            selectedBankSettings: BankSettings?): MutableList<Overlap> {
        val list = ArrayList<Overlap>()

        val stringlable = getStringFromRemote(R.string.transfers)

        // Any one of three conditions adds the entry. With null settings, ?. yields null,
        // isNullOrBlank is true and its negation is false, so only hasB2PUrl can add it.
        if (selectedBankSettings?.isAllowCardToCardTransfer() == true ||
            C2cB2pWebViewFragment.hasB2PUrl() ||
            !selectedBankSettings?.getCardToCardFrameUrl().isNullOrBlank()) {
            list.add(
                Overlap("С карты на карту", "http://lp.faktura.ru/linksPage/card2card", stringlable))
        }

        if (selectedBankSettings?.isShowTransfersByPhone() == true) {
            list.add(Overlap("Перевод другому в свой банк по номеру телефона",
                             "http://lp.faktura.ru/linksPage/otherInsideBankByPhone", stringlable))
        }

        if (selectedBankSettings?.isEnableOwnBankC2c() == true) {
            list.add(Overlap("Перевод другому в свой банк по номеру карты",
                             "http://lp.faktura.ru/linksPage/otherInsideBankByCard", stringlable))
        }

        if (selectedBankSettings?.isShowTransfersToMyAcc() == true) {
            list.add(Overlap("Перевод себе в свой банк между своими счетами",
                             "http://lp.faktura.ru/linksPage/ownInsideBank", stringlable))
        }

        // One flag adds two entries, for own and for someone else's card in another bank.
        if (selectedBankSettings?.isEnableOtherBankC2c() == true) {
            list.add(Overlap("Перевод себе в другой банк по номеру карты",
                             "http://lp.faktura.ru/linksPage/ownOtherBankByCard", stringlable))
            list.add(Overlap("Перевод другому в другой банк по номеру карты",
                             "http://lp.faktura.ru/linksPage/otherOtherBankByCard", stringlable))
        }
        if (selectedBankSettings?.isCurTransferEnabled() == true) {
            list.add(Overlap("Валютный перевод",
                             "http://lp.faktura.ru/linksPage/currencyPayment", stringlable))
        }
        if (selectedBankSettings?.isTransferFpsEnabled() == true) {
            list.add(Overlap("Система быстрых платежей",
                             "http://lp.faktura.ru/linksPage/otherOtherBankByPhone",
                             stringlable))
        }
        // One flag adds five entries at once, in the order listed below.
        if (selectedBankSettings?.isShowOtherTransfers() == true) {
            list.add(Overlap("Перевод другому в свой банк по QR-коду",
                             "http://lp.faktura.ru/linksPage/otherInsideBankByQr",
                             stringlable))
            list.add(Overlap("Перевод себе в другой банк по номеру счета",
                             "http://lp.faktura.ru/linksPage/ownOtherBankByAccount",
                             stringlable))
            list.add(Overlap("Перевод другому в свой банк по номеру счета",
                             "http://lp.faktura.ru/linksPage/otherInsideBankByAccount",
                             stringlable))
            list.add(Overlap("Перевод другому в другой банк по номеру счета",
                             "http://lp.faktura.ru/linksPage/otherOtherBankByAccount",
                             stringlable))
            list.add(
                Overlap("Юр.лицу или ИП", "http://lp.faktura.ru/linksPage/orgTransfer", stringlable))
        }
        // This is the last gated transfer entry. When the flag is false or settings are null, the
        // list ends with the entries above it.
        if (selectedBankSettings?.isTransferDpEnabled() == true) {
            list.add(Overlap("Золотая корона",
                             "http://lp.faktura.ru/linksPage/transferDp", stringlable))
        }
        return list
    }
}
