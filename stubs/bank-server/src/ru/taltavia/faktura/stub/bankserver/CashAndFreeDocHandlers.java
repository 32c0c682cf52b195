/*
 * Stand-in for the bank web service's cash withdrawal at an ATM by the QR code the ATM shows
 * (json/cashWithdrawalByQrCode) and the free-form applications (json/sendFreeDoc, a FREE_DOC
 * order): both confirmed with the one-time code; the withdrawal debits the card's account, the
 * application is kept among the client's documents (json/getFreeDocs). Part of the bank-server
 * stand-in.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class CashAndFreeDocHandlers {
    /** What an ATM's code holds: ATMCASH|Atm=<the ATM's id>|Sum=<kopecks>. */
    private static final String ATM_CODE = "ATMCASH";

    /** The kinds of applications (freedoctype records of net-data.txt), their ids counted from 1. */
    private final List<String[]> docTypes = new ArrayList<>();

    CashAndFreeDocHandlers(List<String> netLines) {
        for (String line : netLines) {
            if (line.startsWith("freedoctype|")) docTypes.add(line.split("\\|", -1));
        }
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, NetHandlers net, MoreScreens more, String login, String method, Map<String, String> form) {
        switch (method) {
            case "cashWithdrawalByQrCode": return withdraw(bank, net, login, form);
            case "sendFreeDoc": return sendFreeDoc(bank, net, more, login, form);
            default: return null;
        }
    }

    /** The card's account gives the amount the ATM's code names, once the code is confirmed. */
    private Answer withdraw(BankServer.Bank bank, NetHandlers net, String login, Map<String, String> form) {
        String[] card = null;
        for (String[] c : bank.cards) {
            if (c[1].equals(login) && ("c" + c[2]).equals(form.get("productId")) && "active".equals(c[6])) card = c;
        }
        if (card == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите действующую карту");
        }
        String[] code = String.valueOf(form.get("qrCode")).split("\\|");
        String atm = null;
        BigDecimal amount = null;
        for (String part : code) {
            if (part.startsWith("Atm=")) atm = part.substring(4);
            if (part.startsWith("Sum=")) amount = new BigDecimal(part.substring(4)).movePointLeft(2);
        }
        if (!ATM_CODE.equals(code[0]) || atm == null || amount == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Это не QR-код банкомата");
        }
        Answer asked = net.checkCode(login, form);
        if (asked != null) {
            return asked;
        }
        String[] account = bank.account(login, card[3]);
        Answer refused = net.debit(account, amount);
        if (refused != null) {
            return refused;
        }
        long orderId = net.record(login, card[3], amount.negate(), "Снятие наличных в банкомате " + atm);
        return Answer.ok(Json.object("orderId", orderId, "amount", amount, "balance", new BigDecimal(account[5])));
    }

    /** The application of a kind (documentId) about a product, with its text, kept among the documents. */
    private Answer sendFreeDoc(BankServer.Bank bank, NetHandlers net, MoreScreens more, String login, Map<String, String> form) {
        int id = Integer.parseInt(form.get("documentId"));
        String text = form.get("text");
        if (id < 1 || id > docTypes.size() || !"FREE_DOC".equals(form.get("orderType"))) {
            return Answer.error(BankServer.BAD_REQUEST, "Нет такого заявления");
        }
        if (text == null || text.isBlank()) {
            return Answer.error(BankServer.BAD_REQUEST, "Напишите текст заявления");
        }
        Answer asked = net.checkCode(login, form);
        if (asked != null) {
            return asked;
        }
        String docId = String.valueOf(bank.nextId++);
        more.docs.add(new String[] {"doc", login, docId, LocalDate.now().toString(), docTypes.get(id - 1)[2],
                "<p>" + text.replace("<", "&lt;") + "</p>", "true"});
        return Answer.ok(Json.object("docId", docId));
    }
}
