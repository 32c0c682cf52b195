/*
 * Stand-in for the bank web service's currency (SWIFT) transfer calls: the user's currency
 * templates, the transfer form they open and the transfer itself, with the field-72 codes of
 * the bank (seeded from pay-data.txt). Part of the bank-server stand-in.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class CurrencyHandlers {
    /** curtemplate|login|id|name|fromAccountId|currency|amount|payeeName|payeeAccount|countryId|country|city|street|swift|bank|purpose */
    private final List<String[]> templates = new ArrayList<>();
    /** curpayer|login|name|countryId|country|city|street */
    private final List<String[]> payers = new ArrayList<>();
    /** curcode|code|currency|country|comment: the field-72 operation codes. */
    private final List<String[]> codes = new ArrayList<>();
    /** curinterest|code,code: the currencies a rouble account may send. */
    private final List<String> interest = new ArrayList<>();
    private final BankServer.Bank bank;
    private final NetHandlers net;

    private CurrencyHandlers(BankServer.Bank bank, NetHandlers net) {
        this.bank = bank;
        this.net = net;
    }

    static CurrencyHandlers load(Path data, BankServer.Bank bank, NetHandlers net) throws java.io.IOException {
        CurrencyHandlers handlers = new CurrencyHandlers(bank, net);
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "curtemplate": handlers.templates.add(f); break;
                case "curpayer": handlers.payers.add(f); break;
                case "curcode": handlers.codes.add(f); break;
                case "curinterest": handlers.interest.addAll(List.of(f[1].split(","))); break;
                default: break;
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "formParams":
                return "TRANSFER_CUR".equals(form.get("orderType")) ? formParams(login, form.get("templateId")) : null;
            case "currencyTransfer": return transfer(login, form);
            default: return null;
        }
    }

    /** The user's currency templates, listed with the others. */
    List<Object> templates(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] t : templates) {
            if (t[1].equals(login)) {
                list.add(Json.object("id", Long.parseLong(t[2]), "customerId", Long.parseLong(t[2]), "name", t[3],
                        "orderFormType", "TRANSFER_CUR", "currency", BankServer.currency(t[5]), "sum", new BigDecimal(t[6]),
                        "accNameAndOwner", t[7], "settings", Json.object("isCanChangeName", true, "isCanDelete", true)));
            }
        }
        return list;
    }

    private String[] template(String login, String id) {
        for (String[] t : templates) {
            if (t[1].equals(login) && t[2].equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Answer formParams(String login, String templateId) {
        String[] payer = null;
        for (String[] p : payers) {
            if (p[1].equals(login)) {
                payer = p;
            }
        }
        if (payer == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Валютные переводы вам недоступны");
        }
        Map<String, Object> cur = Json.object("payerName", payer[2], "payerCountry", Json.object("id", payer[3], "name", payer[4]),
                "payerCity", payer[5], "payerStreet", payer[6], "canEditPayerAddress", false, "engOnly", true,
                "commissionBlock", null, "payerInfoToPayee", !codes.isEmpty());
        List<Object> currencies = new ArrayList<>();
        for (String code : interest) {
            currencies.add(BankServer.currency(code));
        }
        cur.put("interestCurrencies", currencies);
        List<Object> operationCodes = new ArrayList<>();
        for (String[] c : codes) {
            operationCodes.add(Json.object("code", c[1], "currency", c[2].isEmpty() ? null : c[2],
                    "country", c[3].isEmpty() ? null : c[3], "comment", c[4]));
        }
        cur.put("currencyOperationCodes", operationCodes);
        Map<String, Object> answer = Json.object("canSaveTemplate", true, "currencyTransferForm", cur);
        String[] t = templateId == null ? null : template(login, templateId);
        if (t != null) {
            cur.putAll(Json.object("payeeName", t[7], "payeeAccountNumber", t[8], "payeeCountry", Json.object("id", t[9], "name", t[10]),
                    "payeeCity", t[11], "payeeStreet", t[12], "payeeBankBicOrSwift", t[13], "payeeBankName", t[14],
                    "payeeBankCountry", Json.object("id", t[9], "name", t[10]), "payeeBankCity", t[11], "payeeBankStreet", t[12],
                    "purpose0", t[15]));
            answer.put("orderForm", Json.object("from", "a" + t[4], "toCurrencyCode", t[5]));
        }
        return Answer.ok(answer);
    }

    /** The transfer from one of the user's accounts in its currency; CNY needs its field-72 code. */
    private Answer transfer(String login, Map<String, String> form) {
        String currency = form.get("currency");
        // the app names an account by its product id, "a<accountId>"
        String fromId = NetHandlers.first(form, "from", "fromAccountId");
        String[] from = fromId == null ? null : bank.account(login, fromId.startsWith("a") ? fromId.substring(1) : fromId);
        if (from == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите счёт списания");
        }
        if (currency == null || !from[4].equals(currency)) {
            return Answer.error(BankServer.BAD_REQUEST, "Перевод возможен только в валюте счёта списания");
        }
        String payee = form.get("payeeName");
        if (payee == null || payee.isBlank() || NetHandlers.first(form, "payeeAccountNumber") == null
                || NetHandlers.first(form, "payeeBankBicOrSwift", "payeeBankClearingCode") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите получателя, его счёт и банк");
        }
        String field72 = form.get("senderToReceiverInfo72");
        if ("CNY".equals(currency) && codes.stream().noneMatch(c -> c[2].equals("CNY") && c[1].equals(field72))) {
            return Answer.error(BankServer.BAD_REQUEST, "Для перевода в юанях укажите код валютной операции");
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        long orderId = net.record(login, from[2], amount.negate(), "Валютный перевод: " + payee);
        return Answer.ok(NetHandlers.completed(orderId, amount, currency, "CURRENCY_TRANSFER", payee, "Перевод отправлен"));
    }
}
