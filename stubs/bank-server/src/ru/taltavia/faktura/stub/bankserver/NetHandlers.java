/*
 * Stand-in for the bank web service's calls behind the app's datadroid requests (account opening
 * and closing, call back, card reissue, departments, currency/service/SBP payments, payment form
 * parameters, loans, templates, operation states and categories, the history tape, offers,
 * uploads). Part of the bank-server stand-in: it computes on BankServer's in-memory state and its
 * own records from net-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class NetHandlers {
    static final int NEED_CODE = 1;
    static final int PREVIEW = 6;
    static final int ALREADY_SENT = 15;
    /** The status of a loan application sent and not answered yet, as the client reads it. */
    static final String APPLICATION_SENT = "Отправлена в банк";
    private static final int PAGE_SIZE = 20;
    /** The service (net-data.txt) a payment by QR code is paid through. */
    private static final String QR_SERVICE = "800";

    private final Bank bank;
    private final Map<String, String> codes = new HashMap<>();
    final List<String[]> fpsBanks = new ArrayList<>();
    private final Map<String, String> defaultBanks = new HashMap<>();
    final List<String[]> accountProducts = new ArrayList<>();
    final List<String[]> filials = new ArrayList<>();
    private final List<String[]> themes = new ArrayList<>();
    private final List<String[]> reasons = new ArrayList<>();
    private final List<String[]> creditProducts = new ArrayList<>();
    private final List<String[]> offers = new ArrayList<>();
    final List<String[]> services = new ArrayList<>();
    /** login|templateId|name|serviceId|accNumber|instanceId|autoPay */
    final List<String[]> serviceTemplates = new ArrayList<>();
    /** accountId -> the close application sent (a document). */
    final Map<String, Map<String, Object>> closeApplications = new HashMap<>();
    /** login -> "date time" booked. */
    private final Map<String, List<String>> callBacks = new HashMap<>();
    final List<Object> creditApplications = new ArrayList<>();
    /** orderId -> [login, accountId, date, amount, description]. */
    final Map<Long, String[]> orders = new LinkedHashMap<>();
    /** orderId -> category code set by the user. */
    private final Map<Long, String> categories = new HashMap<>();
    /** orderId -> [login, accountId, amount, description, groupId]: group payments waiting for confirmation. */
    final Map<Long, String[]> groupOrders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Orders accepted but not executed yet (a group's): they may be revoked. */
    final java.util.Set<Long> waiting = new java.util.HashSet<>();
    /** orderId -> the date of its revoke. */
    private final Map<Long, String> revoked = new HashMap<>();
    /** orderId -> the DP transfer's payee phone as changed by changeDpTransfer. */
    private final Map<Long, String> dpPhones = new HashMap<>();
    /** login|offerId of the offers read (freeDocIsRead). */
    final java.util.Set<String> readOffers = new java.util.HashSet<>();

    private NetHandlers(Bank bank) {
        this.bank = bank;
    }

    /** The bank's seed lines give the one-time codes and the SBP banks; net-data.txt the rest. */
    static NetHandlers load(List<String> bankLines, List<String> netLines, Bank bank) {
        NetHandlers net = new NetHandlers(bank);
        for (String line : bankLines) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "otp": net.codes.put(f[1], f[2]); break;
                case "fpsbank": net.fpsBanks.add(f); break;
                case "defbank": net.defaultBanks.put(f[1], f[2]); break;
                default: break;
            }
        }
        for (String line : netLines) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "accountproduct": net.accountProducts.add(f); break;
                case "filial": net.filials.add(f); break;
                case "callbacktheme": net.themes.add(f); break;
                case "reissuereason": net.reasons.add(f); break;
                case "creditproduct": net.creditProducts.add(f); break;
                case "offer": net.offers.add(f); break;
                case "service": net.services.add(f); break;
                default:
                    if (!ProductHandlers.RECORDS.contains(f[0]) && !TemplateHandlers.RECORDS.contains(f[0])) {
                        throw new IllegalArgumentException("Unknown record: " + line);
                    }
            }
        }
        return net;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "accountOpenForm": return accountOpenForm(login, form.get("productId"));
            case "openAccount": return openAccount(login, form);
            case "accountCloseForm": return accountCloseForm(login, form.get("accountId"));
            case "closeAccount": return closeAccount(login, form);
            case "callBackForm": return Answer.ok(callBackForm(login, form.get("date")));
            case "callBack": return callBack(login, form);
            case "cardReissueForm": return cardReissueForm(login, form.get("productId"));
            case "cardReissue": return cardReissue(login, form);
            case "getCityFilials": return Answer.ok(Json.object("filials", filials(form.get("bankId"), form.get("city"))));
            case "currencyTransfer": return currencyTransfer(login, form);
            case "payService": return payService(login, form);
            case "fpsPayeeBanks": return fpsPayeeBanks(form);
            case "fpsTransfer": return fpsTransfer(login, form);
            case "formParams": return formParams(login, form);
            case "getCreditProducts": return Answer.ok(creditProducts(login, form.get("type"), form.get("pprId")));
            case "sendCreditForm": return sendCreditForm(login, form);
            case "receivingCreditOffer": return receivingCreditOffer(form.get("id"), form.get("variantId"));
            case "addTemplatesByAbonents": return addTemplates(login, form);
            case "updateTemplate": return updateTemplate(login, Json.readObject(form.get("settings")));
            case "getNextAutoPayments": return nextAutoPayments(login, Json.readObject(form.get("settings")));
            case "getPaymentStates": return paymentStates(login, Long.parseLong(form.get("orderId")));
            case "revokeOrder": return revokeOrder(login, Long.parseLong(form.get("orderId")));
            case "getDpTransferState": return dpTransferState(login, Long.parseLong(form.get("pfmOperationId")));
            case "changeDpTransfer": return changeDpTransfer(login, form);
            case "setPfmCategory": return setPfmCategory(login, form);
            case "getPfmTape": return Answer.ok(tape(login, form));
            case "getFirstOffers": return Answer.ok(Json.object("offers", offers(login)));
            case "uploadFile": return uploadFile(form);
            case "getFilialsForCredit": return Answer.ok(Json.object("filials", filials(null, form.get("city"))));
            case "getDocumentPreviewAsPdf": return documentPreview(Json.readObject(form.get("json")));
            default: return null;
        }
    }

    /** The service templates of the user, listed with the transfer templates. */
    List<Object> templates(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] t : serviceTemplates) {
            if (t[0].equals(login)) {
                list.add(Json.object("id", Long.parseLong(t[1]), "customerId", Long.parseLong(t[1]), "name", t[2], "serviceId", t[3],
                        "accNameAndOwner", t[4], "instanceId", t[5].isEmpty() ? null : Long.parseLong(t[5]),
                        "orderFormType", "BILLING", "settings", Json.object("isCanChangeName", true, "isCanChangeSchedule", true,
                                "isCanDelete", true, "autoPay", Json.object("isActive", Boolean.parseBoolean(t[6])))));
            }
        }
        return list;
    }

    // ---- one-time codes and money

    /** Null when the code sent is the user's; else the answer asking for it or refusing it. */
    Answer checkCode(String login, Map<String, String> form) {
        String code = form.get("verificationCode");
        if (code == null || code.isEmpty()) {
            String phone = bank.phone(login);
            String masked = phone.length() > 4 ? "***" + phone.substring(phone.length() - 4) : phone;
            String expected = codes.get(login);
            return Answer.errorWith(NEED_CODE, "Введите код, отправленный на " + masked, Json.object("otp",
                    Json.object("phone", masked, "length", expected == null ? 4 : expected.length(), "lifetime", 300)));
        }
        return code.equals(codes.get(login)) ? null : Answer.error(BankServer.BAD_REQUEST, "Неверный код");
    }

    static String first(Map<String, String> form, String... names) {
        for (String name : names) {
            String value = form.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    static BigDecimal amountOf(Map<String, String> form) {
        String value = first(form, "amount", "sum");
        return value == null ? null : new BigDecimal(value.replace(',', '.').replace(" ", ""));
    }

    /** Takes the amount from the account: null when done, else the refusal. */
    Answer debit(String[] account, BigDecimal amount) {
        Answer refused = refusal(account, amount);
        if (refused == null) {
            account[5] = new BigDecimal(account[5]).subtract(amount).toPlainString();
        }
        return refused;
    }

    /** Takes the amount once the account may pay it and the form's one-time code is right: null when done, else the refusal. */
    Answer debitWithCode(String login, String[] account, BigDecimal amount, Map<String, String> form) {
        Answer refused = refusal(account, amount);
        if (refused == null) {
            refused = checkCode(login, form);
        }
        return refused != null ? refused : debit(account, amount);
    }

    /** Null when the account may pay the amount; else the refusal (no account, no sum, too little money). */
    static Answer refusal(String[] account, BigDecimal amount) {
        if (account == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите свой счёт");
        }
        if (amount == null || amount.signum() <= 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма должна быть больше нуля");
        }
        if (new BigDecimal(account[5]).compareTo(amount) < 0) {
            return Answer.error(BankServer.NOT_ENOUGH_MONEY, "Недостаточно средств на счёте");
        }
        return null;
    }

    private static void credit(String[] account, BigDecimal amount) {
        account[5] = new BigDecimal(account[5]).add(amount).toPlainString();
    }

    /** Writes the operation into the history; the order id names it for its states. */
    long record(String login, String accountId, BigDecimal amount, String description) {
        long orderId = bank.nextId++;
        String date = LocalDate.now().toString();
        bank.operations.add(new String[] {"operation", login, accountId, date, amount.toPlainString(), description});
        orders.put(orderId, new String[] {login, accountId, date, amount.toPlainString(), description});
        return orderId;
    }

    /** The kinds of operation (the callers' codes) in the words the client reads before the payee. */
    private static final Map<String, String> OPERATION_TYPES = Map.of("SERVICE", "Оплата услуг",
            "TRANSFER_INNER", "Перевод между своими счетами", "TRANSFER_PHONE", "Перевод по номеру телефона",
            "FPS", "Перевод через СБП", "CURRENCY_TRANSFER", "Валютный перевод",
            "CARD2CARD_EXTERNAL", "Пополнение с карты другого банка");

    /**
     * The outcome of a payment as the app's confirmation screen reads it (the type in words); its printed
     * forms are getDocumentAsPdf's.
     */
    static Map<String, Object> completed(long orderId, BigDecimal amount, String currency, String type,
                                                 String abonent, String message) {
        return Json.object("state", "SUCCESSES", "message", message, "orderId", orderId, "amount", amount,
                "currency", BankServer.currency(currency), "type", OPERATION_TYPES.getOrDefault(type, type), "abonent", abonent,
                "canSaveTemplate", true, "canChangeSchedule", false, "canSendPrintedForm", true,
                "printedFormInfo", Json.object("paymentAvailable", true, "chequeAvailable", true));
    }

    String[] firstAccount(String login, String currency) {
        for (String[] a : bank.accounts) {
            if (a[1].equals(login) && (currency == null || a[4].equals(currency))) {
                return a;
            }
        }
        return null;
    }

    // ---- accounts

    // accountproduct|productId|name|currencies|description|url
    private String[] accountProduct(String id) {
        for (String[] p : accountProducts) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Answer accountOpenForm(String login, String productId) {
        String[] p = accountProduct(productId);
        if (p == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Продукт не найден");
        }
        List<Object> currencies = new ArrayList<>();
        List<Object> terms = new ArrayList<>();
        for (String code : p[3].split(",")) {
            currencies.add(BankServer.currency(code));
            List<Object> accountsForOpen = new ArrayList<>();
            for (String[] a : bank.accounts) {
                if (a[1].equals(login) && a[4].equals(code)) {
                    accountsForOpen.add(Json.object("id", "a" + a[2]));
                }
            }
            terms.add(Json.object("currency", BankServer.currency(code), "accountsForOpen", accountsForOpen,
                    "minEntryAmount", 0, "isCreditEnabled", true, "isDebitEnabled", true));
        }
        return Answer.ok(Json.object("productId", Long.parseLong(p[1]), "name", p[2], "currencies", currencies,
                "description", p[4], "url", p[5], "offices", filials(null, null), "terms", terms));
    }

    private Answer openAccount(String login, Map<String, String> form) {
        String[] p = accountProduct(form.get("productId"));
        String currency = form.get("currency");
        if (p == null || currency == null || !Arrays.asList(p[3].split(",")).contains(currency)) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите продукт и его валюту");
        }
        String[] from = form.get("fromAccountId") == null ? null : bank.account(login, accountIdOf(form.get("fromAccountId")));
        BigDecimal amount = amountOf(form);
        if (from != null && !from[4].equals(currency)) {
            return Answer.error(BankServer.BAD_REQUEST, "Пополните со счёта в валюте " + currency);
        }
        if (from != null && (amount == null || amount.signum() <= 0 || new BigDecimal(from[5]).compareTo(amount) < 0)) {
            return Answer.error(BankServer.NOT_ENOUGH_MONEY, "Недостаточно средств для пополнения счёта");
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        int id = bank.nextId++;
        String number = "40817" + ("810".equals(currency) || "RUB".equals(currency) ? "810" : "000")
                + String.format(Locale.ROOT, "%012d", id);
        String[] account = {"account", login, String.valueOf(id), number, currency, "0", p[2]};
        bank.accounts.add(account);
        if (from != null) {
            debit(from, amount);
            credit(account, amount);
            record(login, from[2], amount.negate(), "Пополнение нового счёта " + number);
            record(login, account[2], amount, "Пополнение со счёта " + from[3]);
        }
        return Answer.ok(Json.object("accountId", id, "number", number, "message", "Счёт " + number + " открыт"));
    }

    /** The account id of a product id the app sends ("a" and the id), or the id as it is. */
    private static String accountIdOf(String productId) {
        return productId.startsWith("a") ? productId.substring(1) : productId;
    }

    private Answer accountCloseForm(String login, String accountId) {
        String[] account = bank.account(login, accountId);
        if (account == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Счёт не найден");
        }
        Map<String, Object> sent = closeApplications.get(accountId);
        if (sent != null) {
            return Answer.errorWith(ALREADY_SENT, "Заявление на закрытие счёта уже отправлено",
                    Json.object("document", sent));
        }
        return Answer.ok(Json.object("accountId", Long.parseLong(accountId), "number", account[3],
                "balance", new BigDecimal(account[5]), "currency", BankServer.currency(account[4]),
                "transferDirections", List.of(Json.object("direction", "OWN", "accounts", sameCurrencyAccounts(login, account)),
                        Json.object("direction", "OTHER"))));
    }

    /** The user's other accounts in the account's currency, as {id} items (where its money may go). */
    private List<Object> sameCurrencyAccounts(String login, String[] account) {
        List<Object> list = new ArrayList<>();
        for (String[] a : bank.accounts) {
            if (a != account && a[1].equals(login) && a[4].equals(account[4])) {
                list.add(Json.object("id", "a" + a[2]));
            }
        }
        return list;
    }

    private Answer closeAccount(String login, Map<String, String> form) {
        String accountId = form.get("accountId");
        String[] account = bank.account(login, accountId);
        if (account == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Счёт не найден");
        }
        if (closeApplications.containsKey(accountId)) {
            return Answer.errorWith(ALREADY_SENT, "Заявление на закрытие счёта уже отправлено",
                    Json.object("document", closeApplications.get(accountId)));
        }
        String toId = first(form, "payeeProduct", "toAccountId", "account");
        String[] to = toId == null ? null : bank.account(login, accountIdOf(toId));
        BigDecimal balance = new BigDecimal(account[5]);
        if (balance.signum() > 0 && to == null && first(form, "payeeAccountNumber", "payeeAccount", "accountNumber") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите, куда перевести остаток");
        }
        if (to != null && (to == account || !to[4].equals(account[4]))) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите другой счёт в валюте " + account[4]);
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        if (balance.signum() > 0) {
            account[5] = "0";
            record(login, accountId, balance.negate(), "Остаток закрытого счёта");
            if (to != null) {
                credit(to, balance);
                record(login, to[2], balance, "Остаток закрытого счёта " + account[3]);
            }
        }
        long docId = bank.nextId++;
        Map<String, Object> document = Json.object("id", docId, "date", BankServer.appDate(LocalDate.now()),
                "title", "Заявление на закрытие счёта " + account[3], "text", "Счёт будет закрыт",
                "states", new ArrayList<>(List.of(AccountScreensHandlers.state("SENT", "Отправлено", "Заявление принято банком"))),
                "canRevoke", true);
        closeApplications.put(accountId, document);
        return Answer.ok(Json.object("documentId", docId));
    }

    // ---- call back

    private Map<String, Object> callBackForm(String login, String date) {
        List<Object> themeList = new ArrayList<>();
        for (String[] t : themes) {
            themeList.add(Json.object("id", t[1], "name", t[2], "comment", t[3]));
        }
        List<Object> times = new ArrayList<>();
        List<String> booked = new ArrayList<>();
        for (List<String> list : callBacks.values()) {
            booked.addAll(list);
        }
        for (int hour = 9; hour < 18; hour++) {
            String time = String.format(Locale.ROOT, "%02d:00", hour);
            if (!booked.contains(date + " " + time)) {
                times.add(Json.object("id", time, "name", time));
            }
        }
        return Json.object("date", date, "themes", themeList, "times", times, "phone", bank.phone(login));
    }

    private Answer callBack(String login, Map<String, String> form) {
        Map<String, String> fields = new HashMap<>();
        for (Object item : Json.readArray(form.get("fields"))) {
            @SuppressWarnings("unchecked")
            Map<String, Object> field = (Map<String, Object>) item;
            if (field.get("reqKey") != null && field.get("value") != null) {
                fields.put(field.get("reqKey").toString(), field.get("value").toString());
            }
        }
        String date = first(fields, "date");
        String time = first(fields, "time");
        if (date == null || time == null || first(fields, "theme") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите тему, день и время");
        }
        for (List<String> list : callBacks.values()) {
            if (list.contains(date + " " + time)) {
                return Answer.error(BankServer.BAD_REQUEST, "Это время занято, выберите другое");
            }
        }
        callBacks.computeIfAbsent(login, k -> new ArrayList<>()).add(date + " " + time);
        return Answer.ok(Json.object("date", date, "time", time));
    }

    // ---- cards

    private String[] card(String login, String productId) {
        for (String[] c : bank.cards) {
            if (c[1].equals(login) && ("c" + c[2]).equals(productId)) {
                return c;
            }
        }
        return null;
    }

    private Answer cardReissueForm(String login, String productId) {
        if (card(login, productId) == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        List<Object> reasonList = new ArrayList<>();
        for (String[] r : reasons) {
            reasonList.add(Json.object("id", r[1], "name", r[2], "isNeedClarify", Boolean.parseBoolean(r[3])));
        }
        // CardReissueForm: the cities with their pickup offices
        List<String> cityNames = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        for (String[] f : filials) {
            if (!cityNames.contains(f[3])) {
                cityNames.add(f[3]);
                cities.add(Json.object("id", f[3], "name", f[3], "offices", filials(null, f[3])));
            }
        }
        return Answer.ok(Json.object("productId", productId, "reasons", reasonList, "cities", cities,
                "isAbilityBlockedCard", true, "isCourierDeliveryAvailable", true));
    }

    private Answer cardReissue(String login, Map<String, String> form) {
        String[] card = card(login, form.get("productId"));
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        String reason = form.get("reason");
        boolean known = false;
        for (String[] r : reasons) {
            known |= r[1].equals(reason);
        }
        if (!known) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите причину");
        }
        boolean courier = form.get("departmentId") == null;
        if (courier && (form.get("city") == null || form.get("street") == null || form.get("house") == null)) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите отделение или укажите адрес доставки");
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        if ("1".equals(form.get("blockCurrent"))) {
            card[6] = "blocked";
        }
        int id = bank.nextId++;
        String pan = card[4];
        bank.cards.add(new String[] {"card", login, String.valueOf(id), card[3], pan, card[5], "issued"});
        return Answer.ok(Json.object("cardId", id, "message", "Новая карта будет готова через 5 дней"));
    }

    // filial|bankId|filialId|city|name|address
    private List<Object> filials(String bankId, String city) {
        List<Object> list = new ArrayList<>();
        for (String[] f : filials) {
            if ((bankId == null || f[1].equals(bankId)) && (city == null || f[3].equalsIgnoreCase(city))) {
                list.add(Json.object("id", f[2], "cityId", f[3], "city", f[3], "name", f[4], "address", f[5]));
            }
        }
        return list;
    }

    // ---- payments

    private Answer currencyTransfer(String login, Map<String, String> form) {
        String[] from = bank.account(login, first(form, "fromAccountId", "accountId", "account"));
        String currency = form.get("currency");
        if (from != null && currency != null && !from[4].equals(currency)) {
            return Answer.error(BankServer.BAD_REQUEST, "Переведите со счёта в валюте " + currency);
        }
        String payee = first(form, "payeeName", "receiverName", "payee");
        if (payee == null || first(form, "payeeAccount", "receiverAccount", "accountNumber") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите имя и счёт получателя");
        }
        BigDecimal amount = amountOf(form);
        if (from == null || amount == null || amount.signum() <= 0 || new BigDecimal(from[5]).compareTo(amount) < 0) {
            Answer refused = debit(from, amount);
            if (refused != null) {
                return refused;
            }
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        debit(from, amount);
        long orderId = record(login, from[2], amount.negate(), "Валютный перевод: " + payee);
        return Answer.ok(completed(orderId, amount, from[4], "CURRENCY_TRANSFER", payee, "Перевод отправлен"));
    }

    // service|serviceId|name|provider
    String[] service(String id) {
        for (String[] s : services) {
            if (s[1].equals(id)) {
                return s;
            }
        }
        return null;
    }

    private Answer payService(String login, Map<String, String> form) {
        String[] service = service(form.get("serviceId"));
        if (service == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Услуга не найдена");
        }
        String payer = first(form, "accNumber", "account_number", "phone", "personalAccount");
        if (payer == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите номер плательщика в " + service[3]);
        }
        String[] from = bank.account(login, first(form, "fromAccountId", "accountId", "account"));
        if (from == null) {
            from = firstAccount(login, "RUB");
        }
        BigDecimal amount = amountOf(form);
        if ("true".equals(form.get("isGroupPayment"))) {
            // A payment of a group waits for json/confirmGroupPayment, which pays or cancels the group's orders.
            if (from == null || amount == null || amount.signum() <= 0) {
                return Answer.error(BankServer.BAD_REQUEST, "Выберите счёт и сумму больше нуля");
            }
            long orderId = bank.nextId++;
            groupOrders.put(orderId, new String[] {login, from[2], amount.toPlainString(),
                    service[2] + " (" + payer + ")", form.getOrDefault("groupId", "")});
            return Answer.ok(Json.object("state", "PROCESSED", "message", "Платёж ждёт подтверждения группы",
                    "orderId", orderId, "amount", amount, "currency", BankServer.currency(from[4]), "type", OPERATION_TYPES.get("SERVICE"),
                    "abonent", service[3], "canSaveTemplate", false, "canChangeSchedule", false));
        }
        if (from == null || amount == null || amount.signum() <= 0 || new BigDecimal(from[5]).compareTo(amount) < 0) {
            return debit(from, amount);
        }
        // a payment is confirmed with the one-time code
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        debit(from, amount);
        long orderId = record(login, from[2], amount.negate(), service[2] + " (" + payer + ")");
        Map<String, Object> done = completed(orderId, amount, from[4], "SERVICE", service[3], "Платёж исполнен");
        // a service paid can be made regular (a template of it with an autopayment)
        done.put("canChangeSchedule", true);
        return Answer.ok(done);
    }

    // fpsbank|bankId|name|logo (the first is this bank); defbank|login|bankId
    private Answer fpsPayeeBanks(Map<String, String> form) {
        List<Object> banks = new ArrayList<>();
        for (String[] b : fpsBanks) {
            banks.add(Json.object("id", b[1], "name", b[2], "logo", b[3], "icon", b[3]));
        }
        String payeeLogin = loginByPhone(form.get("phoneNumber"));
        String def = payeeLogin == null ? null : defaultBanks.getOrDefault(payeeLogin, fpsBanks.get(0)[1]);
        return Answer.ok(Json.object("bankId", Long.parseLong(form.get("bankId")), "payeeBanks", banks,
                "defaultPayeeBank", def));
    }

    private String loginByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        String digits = phone.replaceAll("\\D", "");
        for (String[] u : bank.users.values()) {
            if (u[6].replaceAll("\\D", "").endsWith(digits.length() > 10 ? digits.substring(digits.length() - 10) : digits)
                    && digits.length() >= 10) {
                return u[1];
            }
        }
        return null;
    }

    private Answer fpsTransfer(String login, Map<String, String> form) {
        String[] from = bank.account(login, first(form, "fromAccountId", "accountId", "account"));
        if (from == null) {
            from = firstAccount(login, "RUB");
        }
        String phone = first(form, "phoneNumber", "phone");
        String payeeBank = form.get("payeeBankId");
        BigDecimal amount = amountOf(form);
        if (phone == null || payeeBank == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите телефон и банк получателя");
        }
        String payeeLogin = loginByPhone(phone);
        boolean ours = !fpsBanks.isEmpty() && fpsBanks.get(0)[1].equals(payeeBank);
        if (ours && payeeLogin == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Получатель не клиент банка");
        }
        if (!"RUB".equals(from[4])) {
            return Answer.error(BankServer.BAD_REQUEST, "Переводы СБП возможны только с рублёвых счетов");
        }
        if (amount == null || amount.signum() <= 0 || new BigDecimal(from[5]).compareTo(amount) < 0) {
            return debit(from, amount);
        }
        if (!"true".equals(form.get("previewConfirmed"))) {
            String name = payeeLogin == null ? "Получатель " + phone : bank.users.get(payeeLogin)[4];
            BigDecimal commission = BigDecimal.ZERO;
            // no commission: none in the preview (the app shows no commission rows then)
            return Answer.errorWith(PREVIEW, "Проверьте перевод", Json.object("pam", name,
                    "commission", commission.signum() == 0 ? null : Json.object("commissionAmount", commission, "commissionCurrency", BankServer.currency("RUB"),
                            "totalAmount", amount.add(commission), "totalCurrency", BankServer.currency("RUB"))));
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        debit(from, amount);
        long orderId = record(login, from[2], amount.negate(), "Перевод СБП на " + phone);
        if (ours) {
            String[] to = bank.sbpSettings.incomingAccount(bank, payeeLogin, firstAccount(payeeLogin, "RUB"));
            if (to != null) {
                credit(to, amount);
                record(payeeLogin, to[2], amount, "Перевод СБП от " + bank.phone(login));
            }
        }
        return Answer.ok(completed(orderId, amount, "RUB", "FPS", phone, "Перевод отправлен"));
    }

    private Answer formParams(String login, Map<String, String> form) {
        String serviceId = form.get("serviceId");
        String templateId = form.get("templateId");
        String payer = form.get("accNumber");
        if (templateId != null) {
            for (String[] t : serviceTemplates) {
                if (t[0].equals(login) && t[1].equals(templateId)) {
                    serviceId = t[3];
                    payer = t[4];
                }
            }
        }
        if ("true".equals(form.get("byQr"))) {
            return qrForm(form.getOrDefault("qrCode", ""));
        }
        if (serviceId != null) {
            String[] service = service(serviceId);
            if (service == null) {
                return Answer.error(BankServer.BAD_REQUEST, "Услуга не найдена");
            }
            return Answer.ok(Json.object("canSaveTemplate", true, "billingForm", Json.object("serviceId", service[1],
                    "name", service[2], "provider", service[3], "submitButton", "Оплатить", "fields", List.of(
                            Json.object("reqKey", "accNumber", "name", "Лицевой счёт", "required", true, "value", payer),
                            Json.object("reqKey", "amount", "name", "Сумма", "required", true, "sum", true, "value", form.get("amount"))))));
        }
        String orderType = form.get("orderType");
        if (orderType == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите, для чего анкета");
        }
        List<Object> accounts = new ArrayList<>();
        for (String[] a : bank.accounts) {
            if (a[1].equals(login)) {
                accounts.add(Json.object("id", Long.parseLong(a[2]), "number", a[3], "currency", BankServer.currency(a[4])));
            }
        }
        String key = orderType.startsWith("CURRENCY") ? "currencyTransferForm" : "orderForm";
        return Answer.ok(Json.object("canSaveTemplate", true, key, Json.object("type", orderType, "accounts", accounts)));
    }

    /**
     * The form of a payment by a scanned QR code (ST00012|Name=...|PersonalAcc=...|Sum=kopecks): the QR
     * service's billing form filled from the code, paid by json/payService.
     */
    private Answer qrForm(String code) {
        Map<String, String> qr = new HashMap<>();
        for (String part : code.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                qr.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        if (!code.startsWith("ST0001") || qr.get("PersonalAcc") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "В QR-коде нет реквизитов платежа");
        }
        String sum = qr.get("Sum") == null ? null : new BigDecimal(qr.get("Sum")).movePointLeft(2).toPlainString();
        return Answer.ok(Json.object("qr", true, "billingForm", Json.object("serviceId", QR_SERVICE, "name", qr.get("Name"),
                "provider", qr.get("Name"), "submitButton", "Оплатить", "fields", List.of(
                        Json.object("reqKey", "payee", "name", "Получатель", "readOnly", true, "value", qr.get("Name")),
                        Json.object("reqKey", "accNumber", "name", "Счёт получателя", "readOnly", true, "value", qr.get("PersonalAcc")),
                        Json.object("reqKey", "amount", "name", "Сумма", "required", true, "sum", true, "value", sum)))));
    }

    // ---- loans

    // creditproduct|productId|type|name|rate|minAmount|maxAmount|months[|insurance|bkiConsent|bkiDocType]
    private Map<String, Object> creditProducts(String login, String type, String pprId) {
        List<Object> list = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        for (String[] p : creditProducts) {
            if (type == null || "ALL".equals(type) || p[2].equals(type)) {
                List<Object> periods = new ArrayList<>();
                for (String m : p[7].split(",")) {
                    periods.add(Json.object("value", Integer.parseInt(m), "type", "MONTH"));
                }
                Map<String, Object> product = Json.object("id", p[1], "type", p[2], "name", p[3], "rate", new BigDecimal(p[4]),
                        "minAmount", new BigDecimal(p[5]), "maxAmount", new BigDecimal(p[6]), "periods", periods);
                // |insurance offered (yes/no)|credit-history (BKI) consent|its document type
                if (p.length > 10) {
                    product.put("isOfferInsurance", "yes".equals(p[8]));
                    product.put("creditAgreementsBki", List.of(Json.object("creditAgreement", p[9], "docType", p[10], "required", true, "agreementId", 1)));
                }
                list.add(product);
            }
        }
        for (String[] f : filials) {
            if (!cities.contains(f[3])) {
                cities.add(f[3]);
            }
        }
        List<Object> applications = new ArrayList<>();
        for (Object a : creditApplications) {
            @SuppressWarnings("unchecked")
            Map<String, Object> application = (Map<String, Object>) a;
            if (login.equals(application.get("login"))) {
                Map<String, Object> copy = new LinkedHashMap<>(application);
                copy.remove("login");
                applications.add(copy);
            }
        }
        return Json.object("products", list, "creditApplications", applications, "cities", cities);
    }

    private Answer sendCreditForm(String login, Map<String, String> form) {
        String productId = form.get("productId");
        String[] product = null;
        for (String[] p : creditProducts) {
            if (p[1].equals(productId)) {
                product = p;
            }
        }
        if (product == null && form.get("pprId") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите кредит");
        }
        BigDecimal amount = form.get("amount") == null ? null : new BigDecimal(form.get("amount"));
        if (product != null && (amount == null || amount.compareTo(new BigDecimal(product[5])) < 0
                || amount.compareTo(new BigDecimal(product[6])) > 0)) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма вне пределов кредита");
        }
        for (Object a : creditApplications) {
            @SuppressWarnings("unchecked")
            Map<String, Object> application = (Map<String, Object>) a;
            if (login.equals(application.get("login")) && productId != null && productId.equals(application.get("productId"))
                    && APPLICATION_SENT.equals(application.get("status"))) {
                return Answer.error(ALREADY_SENT, "Заявка на этот кредит уже отправлена");
            }
        }
        long id = bank.nextId++;
        Map<String, Object> application = Json.object("login", login, "id", id, "productId", productId,
                "productName", product == null ? "Предодобренное предложение" : product[3], "amount", amount,
                "date", BankServer.appDate(LocalDate.now()), "status", APPLICATION_SENT);
        // insured: a yearly premium of 1% of the loan over its term (the period's months)
        java.util.regex.Matcher months = java.util.regex.Pattern.compile("\"value\":(\\d+)").matcher(String.valueOf(form.get("period")));
        if ("true".equals(form.get("insurance")) && amount != null && months.find()) {
            List<Object> schedule = new ArrayList<>();
            for (int m = 0; m < Integer.parseInt(months.group(1)); m += 12) {
                schedule.add(Json.object("date", BankServer.appDate(LocalDate.now().plusMonths(m)),
                        "amount", amount.movePointLeft(2)));
            }
            application.put("schedule", schedule);
        }
        creditApplications.add(application);
        return Answer.ok(Json.object("applicationId", id));
    }

    private Answer receivingCreditOffer(String offerId, String variantId) {
        for (String[] p : creditProducts) {
            if (p[1].equals(offerId)) {
                return Answer.ok(Json.object("id", p[1], "variantId", variantId, "name", p[3],
                        "rate", new BigDecimal(p[4]), "amount", new BigDecimal(p[6])));
            }
        }
        return Answer.error(BankServer.BAD_REQUEST, "Предложение не найдено");
    }

    // ---- templates

    private Answer addTemplates(String login, Map<String, String> form) {
        List<Object> items;
        boolean addGroup;
        if (form.containsKey("json")) {
            Map<String, Object> body = Json.readObject(form.get("json"));
            @SuppressWarnings("unchecked")
            Map<String, Object> request = (Map<String, Object>) body.getOrDefault("requestObject", new LinkedHashMap<>());
            items = request.get("list") instanceof List ? castList(request.get("list")) : new ArrayList<>();
            addGroup = Boolean.TRUE.equals(request.get("addGroup"));
        } else {
            items = Json.readArray(form.get("list"));
            addGroup = "true".equals(form.get("addGroup"));
        }
        if (items.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите услуги для сохранения");
        }
        List<Object> made = new ArrayList<>();
        for (Object item : items) {
            @SuppressWarnings("unchecked")
            Map<String, Object> t = (Map<String, Object>) item;
            Object serviceId = t.get("serviceId");
            if (serviceId == null || service(serviceId.toString()) == null) {
                return Answer.error(BankServer.BAD_REQUEST, "Услуга не найдена: " + serviceId);
            }
            String id = String.valueOf(bank.nextId++);
            String name = t.get("defaultTemplateName") == null ? service(serviceId.toString())[2] : t.get("defaultTemplateName").toString();
            String[] record = {login, id, name, serviceId.toString(), String.valueOf(t.get("accNumber")),
                    t.get("instanceId") == null ? "" : t.get("instanceId").toString(), "false"};
            serviceTemplates.add(record);
            made.add(Json.object("id", Long.parseLong(id), "name", name, "serviceId", record[3],
                    "accNameAndOwner", record[4]));
        }
        return Answer.ok(Json.object("templates", made, "addGroup", addGroup));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> castList(Object value) {
        return (List<Object>) value;
    }

    private static String idOf(Map<String, Object> settings) {
        for (String key : new String[] {"templateId", "id"}) {
            Object value = settings.get(key);
            if (value != null) {
                return value instanceof BigDecimal ? ((BigDecimal) value).toBigInteger().toString() : value.toString();
            }
        }
        return null;
    }

    private Answer updateTemplate(String login, Map<String, Object> settings) {
        String id = idOf(settings);
        Object name = settings.containsKey("templateName") ? settings.get("templateName") : settings.get("name");
        if (name != null && name.toString().isBlank()) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите название шаблона");
        }
        for (String[] t : bank.templates) {
            if (t[1].equals(login) && t[2].equals(id)) {
                if (name != null) {
                    t[3] = name.toString();
                }
                return Answer.ok(Json.object("templateId", Long.parseLong(id)));
            }
        }
        for (String[] t : serviceTemplates) {
            if (t[0].equals(login) && t[1].equals(id)) {
                if (name != null) {
                    t[2] = name.toString();
                }
                Object autoPay = settings.get("autoPay");
                if (autoPay instanceof Map && ((Map<?, ?>) autoPay).get("isActive") instanceof Boolean) {
                    t[6] = ((Map<?, ?>) autoPay).get("isActive").toString();
                }
                return Answer.ok(Json.object("templateId", Long.parseLong(id)));
            }
        }
        return null; // maybe a template saved from an order (TemplateHandlers)
    }

    /** The next three monthly payments of a template, from its amount, on today's day of month. */
    private Answer nextAutoPayments(String login, Map<String, Object> settings) {
        String id = idOf(settings);
        BigDecimal amount = null;
        for (String[] t : bank.templates) {
            if (t[1].equals(login) && t[2].equals(id)) {
                amount = new BigDecimal(t[6]);
            }
        }
        for (String[] t : serviceTemplates) {
            if (t[0].equals(login) && t[1].equals(id)) {
                amount = settings.get("amount") instanceof BigDecimal ? (BigDecimal) settings.get("amount") : BigDecimal.ZERO;
            }
        }
        if (amount == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Шаблон не найден");
        }
        List<Object> payments = new ArrayList<>();
        LocalDate date = LocalDate.now();
        for (int i = 1; i <= 3; i++) {
            payments.add(Json.object("date", BankServer.appDate(date.plusMonths(i)), "amount", amount));
        }
        return Answer.ok(Json.object("payments", payments));
    }

    // ---- operations

    private Answer paymentStates(String login, long orderId) {
        String[] order = orders.get(orderId);
        if (order == null || !order[0].equals(login)) {
            return Answer.error(BankServer.BAD_REQUEST, "Платёж не найден");
        }
        List<Object> states = new ArrayList<>(List.of(Json.object("code", "ACCEPTED", "name", "Принят", "comment", "", "date", BankServer.appDate(order[2]))));
        if (!waiting.contains(orderId) || revoked.containsKey(orderId)) states.add(state(orderId, order[2]));
        Object revokeInfo = revoked.containsKey(orderId) ? Json.object("status", state(orderId, order[2]),
                "reason", "По заявлению клиента", "date", BankServer.appDate(revoked.get(orderId))) : null;
        return Answer.ok(Json.object("states", states, "canRevoke", waiting.contains(orderId) && !revoked.containsKey(orderId),
                "revokeInfo", revokeInfo));
    }

    /** The order's state now: accepted while it waits, then executed or revoked. */
    private Map<String, Object> state(long orderId, String date) {
        if (revoked.containsKey(orderId)) {
            return Json.object("code", "REVOKED", "name", "Отозван", "comment", "Платёж отозван, деньги вернулись на счёт",
                    "date", BankServer.appDate(revoked.get(orderId)));
        }
        return waiting.contains(orderId) ? Json.object("code", "ACCEPTED", "name", "Принят", "comment", "", "date", BankServer.appDate(date))
                : Json.object("code", "EXECUTED", "name", "Исполнен", "comment", "", "date", BankServer.appDate(date));
    }

    /** An order not executed yet is revoked: its money goes back to its account; the answer is its states. */
    private Answer revokeOrder(String login, long orderId) {
        String[] order = orders.get(orderId);
        if (order == null || !order[0].equals(login) || !waiting.contains(orderId) || revoked.containsKey(orderId)) {
            return Answer.error(BankServer.BAD_REQUEST, "Платёж уже исполнен, отозвать его нельзя");
        }
        String[] account = bank.account(login, order[1]);
        BigDecimal amount = new BigDecimal(order[3]).negate();
        credit(account, amount);
        revoked.put(orderId, LocalDate.now().toString());
        record(login, order[1], amount, "Возврат: " + order[4]);
        return paymentStates(login, orderId);
    }

    private Answer dpTransferState(String login, long orderId) {
        String[] order = orders.get(orderId);
        if (order == null || !order[0].equals(login)) {
            return Answer.error(BankServer.BAD_REQUEST, "Перевод не найден");
        }
        return Answer.ok(dpState(login, orderId, order));
    }

    /** The DP transfer as the app's DpTransferState reads it; its requisites may change while it waits. */
    private Map<String, Object> dpState(String login, long orderId, String[] order) {
        String phone = dpPhones.getOrDefault(orderId, order[4].replaceAll(".*?(\\+?\\d{10,12}).*|.*", "$1"));
        String payee = loginByPhone(phone);
        return Json.object("state", state(orderId, order[2]), "isCanChangeRequisites", waiting.contains(orderId) && !revoked.containsKey(orderId),
                "payeeName", payee == null ? null : bank.users.get(payee)[4], "payeePhoneNumber", phone.isEmpty() ? null : phone);
    }

    /** The new payee phone of a DP transfer not executed yet, confirmed with the one-time code. */
    private Answer changeDpTransfer(String login, Map<String, String> form) {
        long orderId = Long.parseLong(form.get("pfmOperationId"));
        String[] order = orders.get(orderId);
        String phone = form.get("payeePhoneNumber");
        if (order == null || !order[0].equals(login) || !waiting.contains(orderId) || revoked.containsKey(orderId)) {
            return Answer.error(BankServer.BAD_REQUEST, "Перевод уже исполнен, изменить его нельзя");
        }
        if (phone == null || phone.replaceAll("\\D", "").length() < 10) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите телефон получателя");
        }
        Answer code = checkCode(login, form);
        if (code != null) {
            return code;
        }
        dpPhones.put(orderId, phone);
        return Answer.ok(dpState(login, orderId, order));
    }

    private Answer setPfmCategory(String login, Map<String, String> form) {
        long orderId = Long.parseLong(form.get("pfmOperationId"));
        String[] order = orders.get(orderId);
        Object code = Json.readObject(form.get("category")).get("code");
        if (order == null || !order[0].equals(login) || code == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите свою операцию и категорию");
        }
        categories.put(orderId, code.toString());
        return Answer.ok(Json.object("pfmIcon", Json.object("icon", code.toString().toLowerCase(Locale.ROOT),
                "backgroundColor", "#2196F3", "color", "#FFFFFF")));
    }

    /** A page of the history, newest first, of the operations whose description holds the text. */
    private Map<String, Object> tape(String login, Map<String, String> form) {
        String text = form.get("searchString");
        int page = form.get("page") == null ? 0 : Integer.parseInt(form.get("page"));
        List<Object> all = new ArrayList<>();
        for (int i = bank.operations.size() - 1; i >= 0; i--) {
            String[] o = bank.operations.get(i);
            if (o[1].equals(login) && (text == null || o[5].toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT)))
                    && OpsHandlers.matches(bank, form.get("filter"), o)) {
                // Each operation as the app's PfmOperation reads it: its text under details, its id for
                // the states and the category change.
                long id = operationId(login, o);
                String[] account = bank.account(login, o[2]);
                String category = categories.get(id);
                all.add(Json.object("pfmOperationId", id, "orderId", id, "accountId", Long.parseLong(o[2]), "date", BankServer.appDate(o[3]),
                        "amount", new BigDecimal(o[4]), "currency", BankServer.currency(account == null ? "RUB" : account[4]),
                        "details", o[5], "canChangeCategory", true, "canAddToFavorite", o[4].startsWith("-"),
                        "printedFormInfo", Json.object("paymentAvailable", true, "chequeAvailable", true),
                        "state", state(id, o[3]),
                        "pfmCategory", pfmCategory(category == null ? "OTHER" : category)));
            }
        }
        int from = Math.min(all.size(), page * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        List<Object> categoryList = new ArrayList<>();
        for (String code : PFM_CATEGORIES.keySet()) {
            categoryList.add(pfmCategory(code));
        }
        return Json.object("operations", new ArrayList<>(all.subList(from, to)), "page", page,
                "hasMore", to < all.size(), "pfmCategories", categoryList);
    }

    /** The finance-manager categories an operation may be put in: code and name. */
    private static final Map<String, String> PFM_CATEGORIES = new LinkedHashMap<>(Map.of("OTHER", "Прочее"));
    static {
        PFM_CATEGORIES.put("FOOD", "Кафе и рестораны");
        PFM_CATEGORIES.put("TRANSPORT", "Транспорт");
    }

    private static Map<String, Object> pfmCategory(String code) {
        return Json.object("code", code, "name", PFM_CATEGORIES.getOrDefault(code, code));
    }

    /** The order id of a history record; a seeded record gets one the first time it is listed. */
    private long operationId(String login, String[] operation) {
        for (Map.Entry<Long, String[]> e : orders.entrySet()) {
            String[] order = e.getValue();
            if (order[0].equals(login) && order[1].equals(operation[2]) && order[2].equals(operation[3])
                    && order[3].equals(operation[4]) && order[4].equals(operation[5])) {
                return e.getKey();
            }
        }
        long id = bank.nextId++;
        orders.put(id, new String[] {login, operation[2], operation[3], operation[4], operation[5]});
        return id;
    }

    // offer|login|offerId|date|title|text|showExpanded
    private List<Object> offers(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] o : offers) {
            if (o[1].equals(login)) {
                list.add(Json.object("id", Long.parseLong(o[2]), "date", BankServer.appDate(o[3]), "title", o[4], "text", o[5],
                        "showExpanded", Boolean.parseBoolean(o[6]), "image", o[7], "unread", !readOffers.contains(login + "|" + o[2])));
            }
        }
        return list;
    }

    private Answer uploadFile(Map<String, String> form) {
        String name = form.get("fileName");
        String content = form.get("content");
        if (name == null || content == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Нет файла");
        }
        byte[] bytes = Base64.getDecoder().decode(content);
        String id = String.valueOf(bank.nextId++);
        files.put(id, bytes);
        return Answer.ok(Json.object("fileId", id, "fileName", name, "size", bytes.length));
    }

    /** The document of a loan product to read before applying (docType): the PDF in Base64 and the agreement's text. */
    @SuppressWarnings("unchecked")
    private Answer documentPreview(Map<String, Object> body) {
        Object request = body.get("requestObject");
        Object productId = request instanceof Map ? ((Map<String, Object>) request).get("productId") : null;
        String[] product = null;
        for (String[] p : creditProducts) {
            if (productId != null && p[1].equals(new BigDecimal(productId.toString()).toBigInteger().toString())) product = p;
        }
        String docType = body.get("docType") == null ? null : body.get("docType").toString();
        if (product == null || docType == null || docType.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Продукт или документ не найден");
        }
        String content = "BT /F1 14 Tf 40 800 Td 20 TL (" + docType.replaceAll("[()\\\\]", "") + ") Tj /F1 10 Tf"
                + " T* (Loan product " + product[1] + ", rate " + product[4] + "%, " + product[5] + " - " + product[6] + ") Tj ET";
        return Answer.ok(Json.object("pdf", Base64.getEncoder().encodeToString(CardsHandler.pdf(content)),
                "agreement", "Я ознакомился с документом и согласен с его условиями"));
    }
}
