/*
 * Stand-in for the bank's web service (MOBWS), part two: the calls of the "more", profile and
 * notification screens (tariff page, password policy and change, message history, documents) and
 * the client's bank list the app selects its bank from after login, the bank's frame call points
 * and the partner API behind them, computing from more-data.txt and the users of BankServer.Bank.
 */
package ru.taltavia.faktura.stub.bankserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class MoreScreens {
    private final BankServer.Bank bank;
    private final Map<String, String> tariffs = new HashMap<>();
    private final Map<String, String> policies = new HashMap<>();
    private final List<String[]> messages = new ArrayList<>();
    final List<String[]> docs = new ArrayList<>();
    private final Set<String> hiddenDocs = new HashSet<>();
    private final List<String[]> banks = new ArrayList<>();
    private final List<String[]> bankContacts = new ArrayList<>();
    final List<String[]> loyaltyPrograms = new ArrayList<>();
    private final Map<String, String> mpiCodes = new HashMap<>();
    private final List<String[]> framePoints = new ArrayList<>();
    /** The other banks' cards bound on the card-binding page: login|cardId|masked number. */
    private final List<String[]> boundCards = new ArrayList<>();
    /** clientbank|login|bankId: a bank named here is that client's only; others' list leaves it out. */
    private final List<String[]> clientBanks = new ArrayList<>();
    /** bankpush|bankId: the bank registers its clients' devices for pushes, which they may switch off. */
    private final Set<String> pushBanks = new HashSet<>();
    /** brokerpage|bankId|brokerage account page|IIS page: where the bank opens them. */
    private final Map<String, String[]> brokerPages = new HashMap<>();
    /** The key the bank signs its tokens for the partner API with (HS256). */
    private final byte[] partnerKey = new byte[32];
    private final String url;

    private MoreScreens(BankServer.Bank bank, String url) {
        this.bank = bank;
        this.url = url;
        new SecureRandom().nextBytes(partnerKey);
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
                case "framepoint": more.framePoints.add(f); break;
                case "clientbank": more.clientBanks.add(f); break;
                case "bankpush": more.pushBanks.add(f[1]); break;
                case "brokerpage": more.brokerPages.put(f[1], f); break;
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
            case "getHaveUnread":
                return BankServer.Answer.ok(BankServer.Json.object("haveUnreadMessages",
                        messages.stream().anyMatch(m -> m[1].equals(login) && !Boolean.parseBoolean(m[7])),
                        "haveUnreadDocs", docs.stream().anyMatch(d -> d[1].equals(login) && !Boolean.parseBoolean(d[6]))));
            case "getClientBanks":
                return BankServer.Answer.ok(BankServer.Json.object("banks", banks(login)));
            case "getFrameCallPoint":
                return frameCallPoint(login, form.get("id"));
            case "openBrokerageAccount":
                return brokerPages(login);
            case "dontShowOffer":
                hiddenDocs.add(login + "|" + form.get("docId"));
                return BankServer.Answer.ok(BankServer.Json.object());
            case "deleteMPICard":
                return boundCards.removeIf(c -> c[0].equals(login) && c[1].equals(form.get("cardId")))
                        ? BankServer.Answer.ok(BankServer.Json.object())
                        : BankServer.Answer.error(BankServer.BAD_REQUEST, "Карта уже удалена");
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
            page.add(BankServer.Json.object("id", m[2], "date", BankServer.appDate(m[4]), "title", m[5], "text", m[6],
                    "isRead", Boolean.parseBoolean(m[7])));
            m[7] = "true"; // shown to the client: read from now on
        }
        return page;
    }

    private List<Object> docs(String login) {
        List<Object> found = new ArrayList<>();
        for (String[] d : docs) {
            if (d[1].equals(login) && !hiddenDocs.contains(login + "|" + d[2])) {
                found.add(BankServer.Json.object("id", d[2], "date", BankServer.appDate(d[3]), "title", d[4], "text", d[5],
                        "isRead", Boolean.parseBoolean(d[6])));
                d[6] = "true"; // shown to the client: read from now on
            }
        }
        return found;
    }

    /** Every bank of the list: id, bic, name, settings (the flags named, each on) and contacts. */
    private List<Object> banks(String login) {
        List<Object> found = new ArrayList<>();
        boolean own = clientBanks.stream().anyMatch(c -> c[1].equals(login));
        for (String[] b : banks) {
            boolean listed = own ? clientBanks.stream().anyMatch(c -> c[1].equals(login) && c[2].equals(b[1]))
                    : clientBanks.stream().noneMatch(c -> c[2].equals(b[1]));
            if (!listed) {
                continue;
            }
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
                    "settings", settings, "contacts", contacts,
                    "mayRegisterForNotifications", pushBanks.contains(b[1]), "canManagePush", pushBanks.contains(b[1])));
        }
        return found;
    }

    /** The pages of the client's bank that open a brokerage account and an IIS. */
    private BankServer.Answer brokerPages(String login) {
        for (Object b : banks(login)) {
            String[] pages = brokerPages.get(String.valueOf(((Map<?, ?>) b).get("id")));
            if (pages != null) {
                return BankServer.Answer.ok(BankServer.Json.object("openBrokerageAccount", pages[2], "openIIS", pages[3]));
            }
        }
        return BankServer.Answer.error(BankServer.BAD_REQUEST, "Банк не открывает брокерские счета");
    }

    /** The user's frame call points, as the login answer carries them. */
    List<Object> framePoints(String login) {
        List<Object> found = new ArrayList<>();
        for (String[] p : framePoints) {
            if (p[1].equals(login)) {
                found.add(BankServer.Json.object("id", Long.parseLong(p[2]), "callPointType", p[3], "callPointName", p[4],
                        "iconCallPointName", p[5], "productId", p[6].isEmpty() ? null : p[6]));
            }
        }
        return found;
    }

    /** json/getFrameCallPoint (id): the partner API, the open mode and a five-minute token for the user and point. */
    private BankServer.Answer frameCallPoint(String login, String id) {
        for (String[] p : framePoints) {
            if (p[1].equals(login) && p[2].equals(id)) {
                String claims = BankServer.Json.write(BankServer.Json.object("sub", login, "point", id,
                        "exp", System.currentTimeMillis() / 1000 + 300));
                String body = base64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}") + "." + base64(claims);
                return BankServer.Answer.ok(BankServer.Json.object("bankApi", url + "partner/url", "openMode", p[7],
                        "jwt", body + "." + sign(body)));
            }
        }
        return BankServer.Answer.error(BankServer.BAD_REQUEST, "Нет такой точки вызова");
    }

    /** partner/url, the partner's API: for a token the bank signed and not expired, the point's page for the client. */
    void partnerUrl(HttpExchange exchange) throws IOException {
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        String[] parts = token.split("\\.");
        String page = null;
        if (parts.length == 3 && sign(parts[0] + "." + parts[1]).equals(parts[2])) {
            Map<String, Object> claims = BankServer.Json.readObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            for (String[] p : framePoints) {
                if (p[1].equals(claims.get("sub")) && p[2].equals(claims.get("point"))
                        && ((Number) claims.get("exp")).longValue() > System.currentTimeMillis() / 1000) {
                    page = p[8] + "?client=" + bank.userRecord(p[1])[3];
                }
            }
        }
        byte[] body = (page == null ? "{}" : BankServer.Json.write(BankServer.Json.object("url", page))).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 401 : 200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(partnerKey, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * mpi/add-card.html, the bank's card-binding page: a card form; the card posted is bound to the
     * client of the session (the JSESSIONID cookie) when its number passes the Luhn check.
     */
    /** The user's bound cards as the finances page lists them (b2pCards, payerB2pCards: Card). */
    List<Object> boundCards(String login) {
        List<Object> found = new ArrayList<>();
        for (String[] c : boundCards) {
            if (c[0].equals(login)) {
                found.add(BankServer.Json.object("id", Long.parseLong(c[1]), "productId", "b" + c[1], "number", c[2],
                        "name", "Карта другого банка"));
            }
        }
        return found;
    }

    /** The number of the user's bound card of this product id ("b<id>"), or null. */
    String boundCard(String login, String productId) {
        for (String[] c : boundCards) {
            if (c[0].equals(login) && ("b" + c[1]).equals(productId)) {
                return c[2];
            }
        }
        return null;
    }

    void addCardPage(HttpExchange exchange, String login) throws IOException {
        String pan = BankServer.readForm(exchange.getRequestBody()).getOrDefault("pan", "").replace(" ", "");
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = (pan.charAt(pan.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        boolean valid = pan.matches("\\d{16,19}") && sum % 10 == 0;
        String page = !"POST".equals(exchange.getRequestMethod()) ? ""
                : login == null ? "<p>Войдите в приложение банка</p>"
                : valid ? "<p>Карта *" + pan.substring(pan.length() - 4) + " привязана</p>"
                : "<p>Неверный номер карты</p>";
        if ("POST".equals(exchange.getRequestMethod()) && login != null && valid) {
            synchronized (bank) {
                boundCards.add(new String[] {login, String.valueOf(bank.nextId++),
                        pan.substring(0, 4) + " **** **** " + pan.substring(pan.length() - 4)});
            }
        }
        byte[] body = ("<html><body>" + page + "<form method=post><input name=pan placeholder='Номер карты'>"
                + "<button>Привязать</button></form></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
