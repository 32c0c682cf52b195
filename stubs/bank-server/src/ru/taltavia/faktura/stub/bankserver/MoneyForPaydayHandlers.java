/*
 * Stand-in for the bank web service's payday-loan repayment (the partner's loan debt paid as a
 * service): the form of the STRANA_EXPRESS_DEBT context and its payService, which debits the
 * account and lowers the debt. Part of the bank-server stand-in.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class MoneyForPaydayHandlers {
    /** The payday loans: login|serviceId|number|debt (loan-data.txt, read by LoansHandlers.load). */
    final List<String[]> loans = new ArrayList<>();

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, NetHandlers net, String login, String method, Map<String, String> form) {
        String[] loan = loan(login, form.get("serviceId"));
        if (loan == null) {
            return null;
        }
        switch (method) {
            case "formParams":
                return "STRANA_EXPRESS_DEBT".equals(form.get("contextType")) ? formParams(bank, login, loan) : null;
            case "payService": return pay(bank, net, login, loan, form);
            default: return null;
        }
    }

    private String[] loan(String login, String serviceId) {
        for (String[] l : loans) {
            if (l[0].equals(login) && l[1].equals(serviceId)) {
                return l;
            }
        }
        return null;
    }

    private static Answer formParams(BankServer.Bank bank, String login, String[] loan) {
        List<Object> accounts = new ArrayList<>();
        String first = null;
        for (String[] a : bank.accounts) {
            if (a[1].equals(login) && "RUB".equals(a[4])) {
                first = first == null ? a[2] : first;
                accounts.add(Json.object("id", a[2], "name", a[6] + " " + a[3] + " (" + a[5] + " ₽)"));
            }
        }
        return Answer.ok(Json.object("canSaveTemplate", false, "billingForm", Json.object("serviceId", loan[1],
                "submitButton", "Оплатить", "fields", List.of(
                        Json.object("reqKey", "op3", "name", "Номер договора", "value", loan[2], "readOnly", true),
                        Json.object("reqKey", "TOTAL_AMOUNT", "name", "Задолженность", "value", loan[3], "readOnly", true),
                        Json.object("reqKey", "fromAccountId", "name", "Счёт списания", "type", "COMBOBOX", "values", accounts, "value", first),
                        Json.object("reqKey", "orderSum", "name", "Сумма", "required", true, "sum", true)))));
    }

    /** Refused above the debt; else the one-time code, then the debit and the debt lowered. */
    private static Answer pay(BankServer.Bank bank, NetHandlers net, String login, String[] loan, Map<String, String> form) {
        String value = form.get("orderSum");
        BigDecimal amount = value == null ? null : new BigDecimal(value.replace(',', '.').replace(" ", ""));
        BigDecimal debt = new BigDecimal(loan[3]);
        if (amount != null && amount.compareTo(debt) > 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма больше задолженности по займу: " + loan[3] + " ₽");
        }
        String[] from = bank.account(login, form.get("fromAccountId"));
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        loan[3] = debt.subtract(amount).toPlainString();
        long orderId = net.record(login, from[2], amount.negate(), "Погашение займа " + loan[2]);
        return Answer.ok(NetHandlers.completed(orderId, amount, from[4], "SERVICE", "Страна Экспресс", "Платёж исполнен"));
    }
}
