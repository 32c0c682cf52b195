/*
 * Stand-in for the bank's web service (MOBWS), part two: the calls of the "more", profile and
 * notification screens (tariff page, password policy and change, message history, documents) and
 * the client's bank list the app selects its bank from after login, computing from more-data.txt
 * and the users of BankServer.Bank.
 */
package ru.taltavia.faktura.stub.bankserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MoreScreens {
    private final BankServer.Bank bank;
    private final Map<String, String> tariffs = new HashMap<>();
    private final Map<String, String> policies = new HashMap<>();
    private final List<String[]> messages = new ArrayList<>();
    private final List<String[]> docs = new ArrayList<>();
    private final Set<String> hiddenDocs = new HashSet<>();
    private final List<String[]> banks = new ArrayList<>();
    private final List<String[]> bankContacts = new ArrayList<>();
    private final List<String[]> loyaltyPrograms = new ArrayList<>();
    private final Map<String, String> mpiCodes = new HashMap<>();
    private final String url;

    private MoreScreens(BankServer.Bank bank, String url) {
        this.bank = bank;
        this.url = url;
    }

    static MoreScreens load(Path data, BankServer.Bank bank, String url) throws IOException {
        MoreScreens more = new MoreScreens(bank, url);
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "tariff": more.tariffs.put(f[1], f[2]); break;
                case "policy": more.policies.put(f[1], f[2]); break;
                case "message": more.messages.add(f); break;
                case "doc": more.docs.add(f); break;
                case "bank": more.banks.add(f); break;
                case "bankcontact": more.bankContacts.add(f); break;
                case "loyaltyprogram": more.loyaltyPrograms.add(f); break;
                case "mpi": more.mpiCodes.put(f[1], f[2]); break;
                default: throw new IllegalArgumentException("Unknown record: " + line);
            }
        }
        return more;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    BankServer.Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "getTariffInformation": {
                String url = tariffs.get(form.get("bic"));
                return url == null ? BankServer.Answer.error(BankServer.BAD_REQUEST, "Нет сведений о тарифах этого банка")
                        : BankServer.Answer.ok(BankServer.Json.object("url", url));
            }
            case "getBankSecurityPolicy":
                return BankServer.Answer.ok(BankServer.Json.object("passwordPolicyName", policy(login)));
            case "changePassword":
                return changePassword(login, form.get("oldPassword"), form.get("newPassword"));
            case "getMessageHistory":
                return BankServer.Answer.ok(BankServer.Json.object("messages", messages(login, form)));
            case "getFreeDocs":
                return BankServer.Answer.ok(BankServer.Json.object("docs", docs(login)));
            case "getClientBanks":
                return BankServer.Answer.ok(BankServer.Json.object("banks", banks()));
            case "dontShowOffer":
                hiddenDocs.add(login + "|" + form.get("docId"));
                return BankServer.Answer.ok(BankServer.Json.object());
            default:
                return null;
        }
    }

    private String policy(String login) {
        return policies.getOrDefault(login, "STRONG");
    }

    /** The old password must match; the new one must differ and be long enough for the policy. */
    private BankServer.Answer changePassword(String login, String oldPassword, String newPassword) {
        String[] user = bank.userRecord(login);
        if (!user[2].equals(oldPassword)) {
            return BankServer.Answer.error(BankServer.WRONG_CREDENTIALS, "Неверный пароль");
        }
        int minLength = "WEAK".equals(policy(login)) ? 6 : 8;
        if (newPassword == null || newPassword.length() < minLength || newPassword.equals(oldPassword)) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Новый пароль не отвечает требованиям банка");
        }
        user[2] = newPassword;
        return BankServer.Answer.ok(BankServer.Json.object());
    }

    /** The messages of one type ("type"), newest first, page by page ("page" from 1, "countForPage"). */
    private List<Object> messages(String login, Map<String, String> form) {
        List<String[]> found = new ArrayList<>();
        for (String[] m : messages) {
            if (m[1].equals(login) && m[3].equals(form.get("type"))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> b[4].compareTo(a[4]));
        int count = Integer.parseInt(form.getOrDefault("countForPage", "20"));
        int from = (Integer.parseInt(form.getOrDefault("page", "1")) - 1) * count;
        List<Object> page = new ArrayList<>();
        for (int i = Math.max(from, 0); i < Math.min(from + count, found.size()); i++) {
            String[] m = found.get(i);
            page.add(BankServer.Json.object("id", m[2], "date", m[4], "title", m[5], "text", m[6],
                    "isRead", Boolean.parseBoolean(m[7])));
        }
        return page;
    }

    private List<Object> docs(String login) {
        List<Object> found = new ArrayList<>();
        for (String[] d : docs) {
            if (d[1].equals(login) && !hiddenDocs.contains(login + "|" + d[2])) {
                found.add(BankServer.Json.object("id", d[2], "date", d[3], "title", d[4], "text", d[5]));
            }
        }
        return found;
    }

    /** Every bank of the list: id, bic, name, settings (the flags named, each on) and contacts. */
    private List<Object> banks() {
        List<Object> found = new ArrayList<>();
        for (String[] b : banks) {
            Map<String, Object> settings = BankServer.Json.object();
            for (String flag : b[4].split(",")) {
                settings.put(flag, true);
            }
            List<Object> loyalty = new ArrayList<>();
            for (String[] l : loyaltyPrograms) {
                if (l[1].equals(b[1])) {
                    loyalty.add(BankServer.Json.object("id", Long.parseLong(l[2]), "name", l[3], "activeColor", l[4]));
                }
            }
            settings.put("loyaltySettings", loyalty);
            if (mpiCodes.containsKey(b[1])) {
                List<Object> codes = new ArrayList<>();
                for (String code : mpiCodes.get(b[1]).split(",")) codes.add(Integer.parseInt(code));
                settings.put("mpiSettings", BankServer.Json.object("addCardUrl", url + "mpi/add-card.html", "codes", codes));
            }
            List<Object> contacts = new ArrayList<>();
            for (String[] c : bankContacts) {
                if (c[1].equals(b[1])) {
                    contacts.add(BankServer.Json.object("notes", c[2], "phone", c[3].isEmpty() ? null : c[3],
                            "email", c.length > 4 ? c[4] : null));
                }
            }
            found.add(BankServer.Json.object("id", Long.parseLong(b[1]), "bic", b[2], "name", b[3],
                    "settings", settings, "contacts", contacts));
        }
        return found;
    }

    /**
     * mpi/add-card.html, the bank's card-binding page: a card form; the card posted is accepted when its
     * number passes the Luhn check.
     */
    void addCardPage(HttpExchange exchange) throws IOException {
        String pan = BankServer.readForm(exchange.getRequestBody()).getOrDefault("pan", "").replace(" ", "");
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = (pan.charAt(pan.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        String page = !"POST".equals(exchange.getRequestMethod()) ? ""
                : pan.matches("\\d{16,19}") && sum % 10 == 0 ? "<p>Карта *" + pan.substring(pan.length() - 4) + " привязана</p>"
                : "<p>Неверный номер карты</p>";
        byte[] body = ("<html><body>" + page + "<form method=post><input name=pan placeholder='Номер карты'>"
                + "<button>Привязать</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
