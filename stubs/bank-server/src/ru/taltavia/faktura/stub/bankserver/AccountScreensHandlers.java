/*
 * Stand-in for the bank's web service (MOBWS), part of the account screens: what the finances
 * page adds to an account (its requisites: the owner, the bank's name, BIC, correspondent
 * account, INN and KPP), seeded by account-data.txt
 * and more-data.txt's bank record; the revoke of an account's closing application while it
 * waits (NetHandlers keeps the applications).
 */
package ru.taltavia.faktura.stub.bankserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class AccountScreensHandlers {
    /** bank|bankId|bic|name|... of more-data.txt: the bank that keeps the accounts. */
    private String[] bankRecord;
    /** bankprops|bankId|corrAccount|inn|kpp */
    private String[] bankProps;

    static AccountScreensHandlers load(Path data) throws IOException {
        AccountScreensHandlers handlers = new AccountScreensHandlers();
        List<String> lines = new ArrayList<>(Files.readAllLines(data.resolveSibling("more-data.txt"), StandardCharsets.UTF_8));
        lines.addAll(Files.readAllLines(data.resolveSibling("account-data.txt"), StandardCharsets.UTF_8));
        for (String line : lines) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "bank": if (handlers.bankRecord == null) handlers.bankRecord = f; break;
                case "bankprops": handlers.bankProps = f; break;
                default: break;
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    @SuppressWarnings("unchecked")
    Answer call(BankServer.Bank bank, NetHandlers net, String login, String method, Map<String, String> form) {
        if (!"revokeDocument".equals(method)) {
            return null;
        }
        for (Map.Entry<String, Map<String, Object>> e : net.closeApplications.entrySet()) {
            Map<String, Object> document = e.getValue();
            if (String.valueOf(document.get("id")).equals(form.get("docId")) && bank.account(login, e.getKey()) != null) {
                if (!Boolean.TRUE.equals(document.get("canRevoke"))) {
                    return Answer.error(BankServer.BAD_REQUEST, "Заявление уже нельзя отозвать");
                }
                // Revoked, the application no longer stands: the account may be closed anew.
                net.closeApplications.remove(e.getKey());
                String today = BankServer.appDate(LocalDate.now());
                ((List<Object>) document.get("states")).add(state("REVOKED", "Отозвано", "Заявление отозвано клиентом"));
                document.put("canRevoke", false);
                document.put("revokeInfo", Json.object("status", state("REVOKED", "Отозвано", "Заявление отозвано"),
                        "reason", "По просьбе клиента", "date", today));
                return Answer.ok(Json.object("document", document));
            }
        }
        return Answer.error(BankServer.BAD_REQUEST, "Документ не найден");
    }

    /** A state of an application as the app's State reads it, dated today. */
    static Map<String, Object> state(String code, String name, String comment) {
        return Json.object("code", code, "name", name, "comment", comment, "date", BankServer.appDate(LocalDate.now()));
    }

    /** The finances page (getMyFinancesPage) with each account's requisites. */
    @SuppressWarnings("unchecked")
    Map<String, Object> withDetails(BankServer.Bank bank, String login, Map<String, Object> finances) {
        List<?> accounts = (List<?>) finances.get("accounts");
        for (Object a : accounts == null ? List.of() : accounts) {
            Map<String, Object> account = (Map<String, Object>) a;
            account.put("requisites", Json.object("recipient", bank.userRecord(login)[4], "bankName", bankRecord[3],
                    "bic", bankRecord[2], "corrAccount", bankProps[2], "inn", bankProps[3], "kpp", bankProps[4]));
        }
        return finances;
    }
}
