/*
 * Stand-in for the bank's web service (MOBWS), part of the loan screens: the step form of a loan
 * application (the user's own data as the bank knows it, the fields the user adds), the bank's
 * external application page and a pre-approved variant made the main one.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class LoansHandlers {
    /** The variants made main, "productId|variantId". */
    final List<String> mainVariants = new ArrayList<>();

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        switch (method) {
            case "getCreditUserForm":
                return creditUserForm(bank.userRecord(login), form.get("productId"), form.get("pprId"));
            case "setMainVariant":
                if (form.get("productId") == null || form.get("variantId") == null) {
                    return Answer.error(BankServer.BAD_REQUEST, "Не выбран вариант кредита");
                }
                mainVariants.add(form.get("productId") + "|" + form.get("variantId"));
                return Answer.ok(Json.object());
            case "getExternalCreditUserForm":
                return Answer.ok(Json.object("url", "https://bank.example/credit/form?client=" + bank.userRecord(login)[3]));
            default:
                return null;
        }
    }

    /** The person step: the name, birth date and phone the bank holds (read-only), the e-mail to confirm. */
    private static Answer creditUserForm(String[] user, String productId, String pprId) {
        if ((productId == null || productId.isEmpty()) && (pprId == null || pprId.isEmpty())) {
            return Answer.error(BankServer.BAD_REQUEST, "Не выбран кредитный продукт");
        }
        return Answer.ok(Json.object("personalInfo", Json.object(
                "fio", Json.object("code", "fio", "value", user[4], "readOnly", true),
                "birthDate", Json.object("code", "birthDate", "value", "01.02.1985", "readOnly", true),
                "mobilePhone", Json.object("code", "mobilePhone", "value", user[6], "readOnly", true),
                "email", Json.object("code", "email", "value", user[7]))));
    }
}
