/*
 * Stand-in for the bank web service's SBP settings calls (the SBP settings sheet's screens): the
 * default account for SBP transfers (the `fpsacc` records PaymentHandlers keeps), the me2me default
 * account, the accounts linked to SBPay and the account transfers by phone from clients of this bank
 * arrive to (the own-bank page of the transfer-by-phone settings), each set with the user's one-time
 * code (`otp` records).
 * Part of the bank-server stand-in: BankServer hands it the calls no other handler answers; the
 * SBP transfer to a client of this bank (NetHandlers) credits the account he chose here.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SbpSettingsHandlers {
    private final Map<String, String> me2meDefault = new LinkedHashMap<>();
    private final Map<String, Set<String>> sbpayLinked = new LinkedHashMap<>();
    private final Map<String, String> intraDefault = new LinkedHashMap<>();

    /** The account a transfer by phone from a client of this bank credits: the one the payee chose, else {@code otherwise}. */
    String[] incomingAccount(BankServer.Bank bank, String payeeLogin, String[] otherwise) {
        for (String[] a : bank.accounts) {
            if (a[1].equals(payeeLogin) && a[3].equals(intraDefault.get(payeeLogin))) return a;
        }
        return otherwise;
    }

    /** The user's account pull requests of his other banks take the money from (me2meSetDefAcc), or null. */
    String[] me2meAccount(BankServer.Bank bank, String login) {
        for (String[] a : bank.accounts) {
            if (a[1].equals(login) && a[3].equals(me2meDefault.get(login))) return a;
        }
        return null;
    }

    /** The answer to an SBP settings call, or null when the call is not one of these. */
    BankServer.Answer call(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        switch (method) {
            case "me2meSetDefAccForm":
                return BankServer.Answer.ok(BankServer.Json.object("listAcc", rubAccounts(bank, login),
                        "accDefault", me2meDefault.get(login)));
            case "sbpayGetRegManagementForm":
                return BankServer.Answer.ok(BankServer.Json.object("phoneNumber", bank.phone(login),
                        "listAcc", rubAccounts(bank, login),
                        "linkedAcc", new ArrayList<Object>(sbpayLinked.getOrDefault(login, new LinkedHashSet<>()))));
            case "intraSetDefAccForm":
                return BankServer.Answer.ok(BankServer.Json.object("listAcc", rubAccounts(bank, login),
                        "accDefault", intraDefault.get(login)));
            case "fpsSetDefAcc":
            case "intraSetDefAcc":
            case "me2meSetDefAcc":
            case "sbpayLinkAccount":
                return set(bank, login, method, form);
            default:
                return null;
        }
    }

    private BankServer.Answer set(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        String number = form.get("accountNumber");
        String[] fps = bank.payments.fpsAccounts.get(login);
        boolean offered = "fpsSetDefAcc".equals(method)
                ? fps != null && List.of(fps[2].split(",")).contains(number)
                : rubAccounts(bank, login).contains(number);
        if (!offered) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Этот счёт выбрать нельзя");
        }
        BankServer.Answer code = bank.payments.checkCode(login, bank.phone(login), form);
        if (code != null) {
            return code;
        }
        switch (method) {
            case "fpsSetDefAcc":
                fps[3] = number;
                break;
            case "me2meSetDefAcc":
                me2meDefault.put(login, number);
                break;
            case "intraSetDefAcc":
                intraDefault.put(login, number);
                break;
            default:
                Set<String> linked = sbpayLinked.computeIfAbsent(login, l -> new LinkedHashSet<>());
                if (Boolean.parseBoolean(form.get("link"))) linked.add(number); else linked.remove(number);
        }
        return BankServer.Answer.ok(BankServer.Json.object("accountNumber", number));
    }

    /** The numbers of the user's rouble accounts (those SBP works with). */
    private static List<Object> rubAccounts(BankServer.Bank bank, String login) {
        List<Object> numbers = new ArrayList<>();
        for (String[] a : bank.accounts) {
            if (a[1].equals(login) && "RUB".equals(a[4])) numbers.add(a[3]);
        }
        return numbers;
    }
}
