/*
 * Stand-in for the bank web service's product calls: locking a card, the cards to order and their
 * issue (plastic and virtual), the accounts and deposits to open, the bank's points for the map,
 * the kinds of free-form applications and the printed form (PDF) of an operation; a card's
 * permissions and limits, SMS plan, details sent again, cashback and loyalty pages. Part of the
 * bank-server stand-in: it computes on BankServer's in-memory state and its records in net-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class ProductHandlers {
    /** The net-data.txt records read here. */
    static final Set<String> RECORDS = Set.of("cardproduct", "depositproduct", "bankpoint", "freedoctype");

    private final Bank bank;
    private final NetHandlers net;
    /** cardproduct|productId|name|virtual|currencies|paymentSystems|plasticTypes|description|url */
    private final List<String[]> cardProducts = new ArrayList<>();
    /** depositproduct|productId|name|currency|rate|minAmount|minDays|maxDays|description|url */
    private final List<String[]> depositProducts = new ArrayList<>();
    /** bankpoint|bic|name|address|latitude|longitude|phone|workTime */
    private final List<String[]> points = new ArrayList<>();
    /** freedoctype|type|name|url */
    private final List<String[]> docTypes = new ArrayList<>();

    /** The permissions a card has, on or off: cardId -> id -> on. */
    private final Map<String, Map<String, Boolean>> permissions = new HashMap<>();
    /** A card's limits: cardId|code -> the value set. */
    private final Map<String, BigDecimal> limits = new HashMap<>();
    /** A temporary limit's end (seconds): cardId|code -> periodValue. */
    private final Map<String, Object> limitEnds = new HashMap<>();
    /** cardId -> the SMS plan's code. */
    private final Map<String, String> smsPlans = new HashMap<>();

    private static final String[][] PERMISSIONS = {{"INTERNET", "Покупки в интернете"}, {"ABROAD", "Операции за границей"},
            {"CASH", "Снятие наличных"}};
    /** code, name, period, maximum (a TIME limit is the temporary one: off at 0, until its periodValue) */
    private static final String[][] LIMITS = {{"DAY", "В день", "CDay", "300000"}, {"MONTH", "В месяц", "CMonth", "3000000"},
            {"TEMP", "Временный лимит", "TIME", "1000000"}};
    /** code, name, info, cost */
    private static final String[][] SMS_PLANS = {{"FREE", "Push-уведомления", "Уведомления в приложении", "0"},
            {"FULL", "SMS-информирование", "SMS о каждой операции", "99"}};

    private ProductHandlers(Bank bank, NetHandlers net) {
        this.bank = bank;
        this.net = net;
    }

    static ProductHandlers load(List<String> netLines, Bank bank, NetHandlers net) {
        ProductHandlers products = new ProductHandlers(bank, net);
        for (String line : netLines) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "cardproduct": products.cardProducts.add(f); break;
                case "depositproduct": products.depositProducts.add(f); break;
                case "bankpoint": products.points.add(f); break;
                case "freedoctype": products.docTypes.add(f); break;
                default: break;
            }
        }
        return products;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "lockCard": return changeState(login, form.get("productId"), true);
            case "unlockCard": return changeState(login, form.get("productId"), false);
            case "getCardIssueProducts": return Answer.ok(Json.object("products", cardProducts()));
            case "cardIssue": return cardIssue(login, form, false);
            case "vCardIssue": return cardIssue(login, form, true);
            case "getAccountProducts": return Answer.ok(Json.object("products", accountProducts()));
            case "getDepositProducts": return Answer.ok(Json.object("products", depositProducts(form)));
            case "getBankPoints": return Answer.ok(Json.object("points", points(form.get("bic"))));
            case "getFreeDocTypes": return Answer.ok(Json.object("types", docTypes(form.get("type"))));
            case "getDocumentAsPdf": return document(login, form.get("docId"), form.get("type"));
            case "getCardPermissions": return cardPermissions(login, form.get("productId"));
            case "controlCardLimit": return controlCardLimit(login, form);
            case "getCardSmsSettings": return smsSettings(login, "c" + form.get("cardId"));
            case "changeSmsRatePlan": return changeSmsPlan(login, form);
            case "fpsCheckFramosIncidents": return Answer.ok(Json.object("hasFpsFramosIncident", false));
            case "freeDocIsRead":
                net.readOffers.add(login + "|" + form.get("id"));
                return Answer.ok(Json.object("id", form.get("id"), "read", true));
            case "getOnlineCashbackLink": return cardPage(login, form.get("productId"), "linkUrl", "https://bank.example/cashback/");
            case "getPersonalLoyaltyCabinetInfo": return cardPage(login, form.get("productId"), "url", "https://bank.example/loyalty/");
            case "resendingDigitalCardAttributes":
            case "resendingVCardAttributes":
            case "sendPlasticCardAttributes": return sendAttributes(login, form.get("productId"), method);
            default: return null;
        }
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

    /** A working card is locked by its owner; only a card the owner locked is unlocked. */
    private Answer changeState(String login, String productId, boolean lock) {
        String[] card = card(login, productId);
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        if (lock ? !"active".equals(card[6]) : !"locked".equals(card[6])) {
            return Answer.error(BankServer.BAD_REQUEST, lock ? "Заблокировать можно только действующую карту"
                    : "Разблокировать можно только карту, заблокированную владельцем");
        }
        card[6] = lock ? "locked" : "active";
        return Answer.ok(Json.object("productId", productId, "status", Bank.cardStatus(card[6])));
    }

    private static List<Object> items(String ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                list.add(Json.object("id", id, "name", id));
            }
        }
        return list;
    }

    private List<Object> cardProducts() {
        List<Object> list = new ArrayList<>();
        for (String[] p : cardProducts) {
            List<Object> currencies = new ArrayList<>();
            for (String code : p[4].split(",")) {
                currencies.add(BankServer.currency(code));
            }
            List<Object> cardTypes = new ArrayList<>();
            for (String system : p[5].split(",")) {
                cardTypes.add(Json.object("id", system, "name", system, "plasticTypes", items(p[6])));
            }
            list.add(Json.object("id", Long.parseLong(p[1]), "name", p[2], "virtual", Boolean.parseBoolean(p[3]),
                    "currencies", currencies, "cardTypes", cardTypes, "description", p[7], "urlDescription", p[8]));
        }
        return list;
    }

    private String[] cardProduct(String id) {
        for (String[] p : cardProducts) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * A plastic card (currency, payment system and plastic type of the product, an office of the
     * bank to take it at) waits for activation; a virtual card works at once. The card goes onto
     * the user's first account in its currency, or onto a new empty account in it.
     */
    private Answer cardIssue(String login, Map<String, String> form, boolean virtual) {
        String[] product = cardProduct(form.get("productId"));
        if (product == null || Boolean.parseBoolean(product[3]) != virtual) {
            return Answer.error(BankServer.BAD_REQUEST, "Такую карту заказать нельзя");
        }
        String currency = virtual ? product[4].split(",")[0] : form.get("currency");
        if (!virtual && (!Arrays.asList(product[4].split(",")).contains(currency)
                || !Arrays.asList(product[5].split(",")).contains(form.get("paymentSystem"))
                || !Arrays.asList(product[6].split(",")).contains(form.get("type")))) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите валюту, платёжную систему и тип карты");
        }
        String office = form.get("officeId");
        if (office != null && !office.isEmpty() && net.filials.stream().noneMatch(f -> f[2].equals(office))) {
            return Answer.error(BankServer.BAD_REQUEST, "Отделение не найдено");
        }
        String[] account = net.firstAccount(login, currency);
        if (account == null) {
            String id = String.valueOf(bank.nextId++);
            account = new String[] {"account", login, id, String.format("40817%03d%012d", 810, Long.parseLong(id)), currency,
                    "0.00", product[2]};
            bank.accounts.add(account);
        }
        String cardId = String.valueOf(bank.nextId++);
        String number = String.format("4276 **** **** %04d", Long.parseLong(cardId) % 10000);
        bank.cards.add(new String[] {"card", login, cardId, account[2], number, product[2], virtual ? "active" : "issued"});
        return Answer.ok(Json.object("cardId", Long.parseLong(cardId), "productId", "c" + cardId, "number", number,
                "message", virtual ? "Виртуальная карта " + number + " готова" : "Карта " + number + " заказана"));
    }

    // ---- accounts and deposits to open

    private List<Object> accountProducts() {
        List<Object> list = new ArrayList<>();
        for (String[] p : net.accountProducts) {
            list.add(Json.object("id", Long.parseLong(p[1]), "name", p[2], "description", p[4], "currency", p[3],
                    "url", p[5]));
        }
        return list;
    }

    /** The deposits that take the filter's currency, amount and term (days); an absent value does not filter. */
    private List<Object> depositProducts(Map<String, String> form) {
        String currency = form.get("currency");
        String amount = form.get("amount");
        String term = form.get("term");
        List<Object> list = new ArrayList<>();
        for (String[] p : depositProducts) {
            if (currency != null && !currency.isEmpty() && !currency.equals(p[3])) continue;
            if (amount != null && !amount.isEmpty()
                    && new BigDecimal(amount.replace(',', '.').replace(" ", "")).compareTo(new BigDecimal(p[5])) < 0) continue;
            if (term != null && !term.isEmpty()
                    && (Integer.parseInt(term) < Integer.parseInt(p[6]) || Integer.parseInt(term) > Integer.parseInt(p[7]))) continue;
            list.add(Json.object("id", Long.parseLong(p[1]), "name", p[2],
                    "description", p[8] + ", " + p[4] + "% годовых, от " + p[5] + " " + p[3] + ", " + p[6] + "-" + p[7] + " дней",
                    "currency", p[3], "url", p[9]));
        }
        return list;
    }

    // ---- map and applications

    private List<Object> points(String bic) {
        List<Object> list = new ArrayList<>();
        for (String[] p : points) {
            if (bic == null || bic.isEmpty() || bic.equals(p[1])) {
                list.add(Json.object("name", p[2], "address", p[3], "latitude", new BigDecimal(p[4]),
                        "longitude", new BigDecimal(p[5]), "phone", p[6], "workTime", p[7]));
            }
        }
        return list;
    }

    private List<Object> docTypes(String type) {
        List<Object> list = new ArrayList<>();
        for (String[] t : docTypes) {
            if (t[1].equals(type)) {
                list.add(Json.object("id", docTypes.indexOf(t) + 1, "name", t[2], "url", t[3].isEmpty() ? null : t[3]));
            }
        }
        return list;
    }

    // ---- printed forms

    /** The printed form (payment, payDocument, cheque) of one of the user's operations, as a one-page PDF. */
    private Answer document(String login, String docId, String type) {
        String title;
        switch (type == null ? "" : type) {
            case "payment": title = "Payment order"; break;
            case "payDocument": title = "Bank document"; break;
            case "cheque": title = "Receipt"; break;
            default: return Answer.error(BankServer.BAD_REQUEST, "Неизвестный тип документа");
        }
        String[] order = net.orders.get(Long.parseLong(docId));
        if (order == null || !order[0].equals(login)) {
            return Answer.error(BankServer.BAD_REQUEST, "Документ не найден");
        }
        String[] account = bank.account(login, order[1]);
        String content = "BT /F1 14 Tf 40 800 Td 20 TL (" + title + " No " + docId + ") Tj /F1 10 Tf"
                + " T* (Date: " + order[2] + ") Tj"
                + " T* (Account: " + (account == null ? order[1] : account[3]) + ") Tj"
                + " T* (Amount: " + new BigDecimal(order[3]).abs().toPlainString() + " " + (account == null ? "" : account[4]) + ") Tj"
                + " T* (" + order[4].replaceAll("[()\\\\]", "") + ") Tj ET";
        return Answer.bytes(CardsHandler.pdf(content));
    }

    // ---- a card's permissions, limits, SMS plan and pages

    private Map<String, Boolean> permissionsOf(String cardId) {
        return permissions.computeIfAbsent(cardId, id -> {
            Map<String, Boolean> on = new LinkedHashMap<>();
            for (String[] p : PERMISSIONS) on.put(p[0], !"ABROAD".equals(p[0]));
            return on;
        });
    }

    private Answer cardPermissions(String login, String productId) {
        String[] card = card(login, productId);
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        String currency = bank.account(login, card[3])[4];
        List<Object> securities = new ArrayList<>();
        for (String[] p : PERMISSIONS) {
            securities.add(Json.object("permission", Json.object("id", p[0], "name", p[1],
                    "active", permissionsOf(card[2]).get(p[0]))));
        }
        List<Object> limitList = new ArrayList<>();
        for (String[] l : LIMITS) {
            BigDecimal max = new BigDecimal(l[3]);
            boolean temporary = "TIME".equals(l[2]);
            BigDecimal set = limits.getOrDefault(card[2] + "|" + l[0], temporary ? BigDecimal.ZERO : max);
            limitList.add(Json.object("code", l[0], "name", l[1], "periodCode", l[2], "canInputAmount", true,
                    "currentValue", set, "setLimitValue", set, "maxLimitValue", max, "availableAmount", set,
                    "currency", BankServer.currency(currency), "periodValue", limitEnds.get(card[2] + "|" + l[0])));
        }
        securities.add(Json.object("category", Json.object("code", "PURCHASE", "name", "Покупки", "limits", limitList)));
        return Answer.ok(Json.object("transSchemesAvailable", true, "securities", securities));
    }

    /** The permission ids left on (a JSON array) and the limits changed (JSON: code, value), each up to its maximum. */
    private Answer controlCardLimit(String login, Map<String, String> form) {
        String[] card = card(login, form.get("productId"));
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        Map<String, BigDecimal> changed = new HashMap<>();
        for (Object o : Json.readArray(form.get("limits"))) {
            Map<?, ?> limit = (Map<?, ?>) o;
            String[] known = null;
            for (String[] l : LIMITS) if (l[0].equals(limit.get("code"))) known = l;
            BigDecimal value = limit.get("value") == null ? null : new BigDecimal(limit.get("value").toString());
            if (known == null || value == null || value.signum() < 0 || value.compareTo(new BigDecimal(known[3])) > 0) {
                return Answer.error(BankServer.BAD_REQUEST, "Лимит неизвестен или выше максимума");
            }
            changed.put(card[2] + "|" + known[0], value);
            if ("TIME".equals(known[2])) limitEnds.put(card[2] + "|" + known[0], value.signum() == 0 ? null : limit.get("periodValue"));
        }
        if (form.get("permissions") != null) {
            List<Object> on = Json.readArray(form.get("permissions"));
            for (Map.Entry<String, Boolean> p : permissionsOf(card[2]).entrySet()) p.setValue(on.contains(p.getKey()));
        }
        limits.putAll(changed);
        return Answer.ok(Json.object("productId", form.get("productId")));
    }

    private Answer smsSettings(String login, String productId) {
        String[] card = card(login, productId);
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        String current = smsPlans.getOrDefault(card[2], "FREE");
        List<Object> plans = new ArrayList<>();
        for (String[] p : SMS_PLANS) {
            plans.add(Json.object("code", p[0], "serviceName", p[1], "ratePlanInfo", p[2], "cost", new BigDecimal(p[3]),
                    "informing", true, "currentRate", p[0].equals(current)));
        }
        return Answer.ok(Json.object("cardId", Long.parseLong(card[2]), "phoneNumber", bank.phone(login), "ratePlans", plans));
    }

    private Answer changeSmsPlan(String login, Map<String, String> form) {
        String[] card = card(login, form.get("productId"));
        String code = form.get("code");
        if (card == null || Arrays.stream(SMS_PLANS).noneMatch(p -> p[0].equals(code))) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта или тариф не найдены");
        }
        smsPlans.put(card[2], code);
        return smsSettings(login, "c" + card[2]);
    }

    private Answer cardPage(String login, String productId, String key, String base) {
        String[] card = card(login, productId);
        return card == null ? Answer.error(BankServer.BAD_REQUEST, "Карта не найдена")
                : Answer.ok(Json.object(key, base + card[2]));
    }

    /** The card's details go to the user's phone again (a virtual card's also as a page). */
    private Answer sendAttributes(String login, String productId, String method) {
        String[] card = card(login, productId);
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        String phone = bank.phone(login);
        String message = "Реквизиты карты отправлены на ***" + phone.substring(Math.max(0, phone.length() - 4));
        return Answer.ok("resendingVCardAttributes".equals(method)
                ? Json.object("message", message, "url", "https://bank.example/vcard/" + card[2])
                : Json.object("message", message));
    }
}
