/*
 * Stand-in for the bank web service's calls of the charge subscriptions: the client's
 * subscriptions (fines, taxes), the charges each found, a charge's payment form and its payment with
 * the one-time code, which debits the payer's account and marks the charge paid. Part of the
 * bank-server stand-in: it computes on BankServer's in-memory state (accounts, the codes of
 * NetHandlers) and its records in charges-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class ChargeHandlers {
    /** The billing form's service id of a charge: this prefix and the charge's id. */
    private static final String SERVICE = "charge:";
    private final Bank bank;
    private final NetHandlers net;
    /** chargesubscription|login|subscriptionId|name|notes */
    private final List<String[]> subscriptions = new ArrayList<>();
    /** charge|subscriptionId|chargeId|name|supplierBillId|billDate|sum|paid */
    private final List<String[]> charges = new ArrayList<>();

    private ChargeHandlers(Bank bank, NetHandlers net) {
        this.bank = bank;
        this.net = net;
    }

    static ChargeHandlers load(Path file, Bank bank, NetHandlers net) throws IOException {
        ChargeHandlers handlers = new ChargeHandlers(bank, net);
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "chargesubscription": handlers.subscriptions.add(f); break;
                case "charge": handlers.charges.add(f); break;
                default: throw new IllegalArgumentException("Unknown record: " + line);
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "getChargeSubscriptions": return subscriptions(login);
            case "getSubscriptionCharges": return charges(login, form.get("subscriptionId"));
            case "getCharges": return unpaidCharges(login);
            case "formParams": return form.containsKey("chargeId") ? chargeForm(login, form.get("chargeId")) : null;
            case "payService":
                String serviceId = form.get("serviceId");
                return serviceId != null && serviceId.startsWith(SERVICE) ? pay(login, serviceId.substring(SERVICE.length()), form) : null;
            default: return null;
        }
    }

    private Answer subscriptions(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] s : subscriptions) {
            if (s[1].equals(login)) list.add(Json.object("id", s[2], "name", s[3], "notes", s[4]));
        }
        return Answer.ok(Json.object("subscriptions", list));
    }

    private String[] subscription(String login, String id) {
        for (String[] s : subscriptions) {
            if ((login == null || s[1].equals(login)) && s[2].equals(id)) return s;
        }
        return null;
    }

    /** The unpaid charges the subscription found, as the app's Charge reads them, with the subscription's notes. */
    private Answer charges(String login, String subscriptionId) {
        String[] subscription = subscription(login, subscriptionId);
        if (subscription == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Подписка не найдена");
        }
        List<Object> list = new ArrayList<>();
        for (String[] c : charges) {
            if (c[1].equals(subscriptionId) && !Boolean.parseBoolean(c[7])) list.add(chargeObject(c));
        }
        return Answer.ok(Json.object("charges", list, "notes", subscription[4]));
    }

    /** The unpaid charges all the user's subscriptions found (the home screen's charges block). */
    private Answer unpaidCharges(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] c : charges) {
            if (subscription(login, c[1]) != null && !Boolean.parseBoolean(c[7])) list.add(chargeObject(c));
        }
        return Answer.ok(Json.object("charges", list));
    }

    private static Map<String, Object> chargeObject(String[] c) {
        return Json.object("id", c[2], "name", c[3], "supplierBillId", c[4], "billDate", c[5], "sum", new BigDecimal(c[6]));
    }

    /** The charge of one of the user's subscriptions (any user's for a null login). */
    private String[] charge(String login, String chargeId) {
        for (String[] c : charges) {
            if (c[2].equals(chargeId) && subscription(login, c[1]) != null) return c;
        }
        return null;
    }

    /** The charge's billing form (its amount) and the charge itself under subscriptionChargeFormTO. */
    private Answer chargeForm(String login, String chargeId) {
        String[] c = charge(login, chargeId);
        if (c == null || Boolean.parseBoolean(c[7])) {
            return Answer.error(BankServer.BAD_REQUEST, "Начисление не найдено или уже оплачено");
        }
        return Answer.ok(Json.object("canSaveTemplate", false, "subscriptionChargeFormTO", chargeObject(c),
                "billingForm", Json.object("serviceId", SERVICE + c[2], "name", c[3], "provider", c[3],
                        "submitButton", "Оплатить", "fields", List.of(Json.object("reqKey", "amount", "name", "Сумма",
                                "required", true, "sum", true, "readOnly", true, "value", c[6])))));
    }

    /** Pays the charge's own sum from the user's account once the one-time code is sent; the charge is then paid. */
    private Answer pay(String login, String chargeId, Map<String, String> form) {
        String[] c = charge(login, chargeId);
        if (c == null || Boolean.parseBoolean(c[7])) {
            return Answer.error(BankServer.BAD_REQUEST, "Начисление не найдено или уже оплачено");
        }
        String[] from = bank.account(login, NetHandlers.first(form, "fromAccountId", "accountId", "account"));
        if (from == null) from = net.firstAccount(login, "RUB");
        BigDecimal amount = new BigDecimal(c[6]);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        c[7] = "true";
        long orderId = net.record(login, from[2], amount.negate(), c[3] + " (" + c[4] + ")");
        return Answer.ok(NetHandlers.completed(orderId, amount, from[4], "SERVICE", c[3], "Платёж исполнен"));
    }
}
