/*
 * Stand-in for the bank web service's deposit calls: the terms of the deposits to open, opening
 * one (openDeposit: the one-time code, the source account debited, a deposit account made), the
 * client's deposits on the finances page and the paperless package of the new deposit's documents
 * (getDocsToSign, getPaperlessDocuments, getPaperlessPackageState) with its signing page
 * (bbo/sign). Part of the bank-server stand-in: it computes on BankServer's in-memory state,
 * net-data.txt's depositproduct records and deposit-data.txt (depositterm, deposit).
 */
package ru.taltavia.faktura.stub.bankserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class DepositHandlers {
    private final Bank bank;
    private final NetHandlers net;
    private final ProductHandlers products;
    private final String url;
    /** depositproduct|productId|name|currency|rate|minAmount|minDays|maxDays|description|url */
    private final Map<String, String[]> depositProducts = new LinkedHashMap<>();
    /** depositterm|productId|days|rate|maxAmount|replenishable|withdrawable */
    private final List<String[]> terms = new ArrayList<>();
    /** deposit|login|accountId|productId|rate|openDate|endDate (the account is one of bank.accounts) */
    private final List<String[]> deposits = new ArrayList<>();
    /** packageId -> {login, depositId, state} */
    private final Map<String, String[]> packages = new LinkedHashMap<>();

    private DepositHandlers(Bank bank, NetHandlers net, ProductHandlers products, String url) {
        this.bank = bank;
        this.net = net;
        this.products = products;
        this.url = url;
    }

    /** A `deposit` record brings its account: deposit|login|accountId|productId|rate|openDate|endDate|number|balance. */
    static DepositHandlers load(List<String> netLines, Path data, Bank bank, NetHandlers net, ProductHandlers products,
            String url) throws IOException {
        DepositHandlers d = new DepositHandlers(bank, net, products, url);
        List<String> lines = new ArrayList<>(netLines);
        lines.addAll(Files.readAllLines(data, StandardCharsets.UTF_8));
        for (String line : lines) {
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "depositproduct": d.depositProducts.put(f[1], f); break;
                case "depositterm": d.terms.add(f); break;
                case "deposit":
                    String[] p = d.depositProducts.get(f[3]);
                    bank.accounts.add(new String[] {"account", f[1], f[2], f[7], p[3], f[8], p[2]});
                    d.deposits.add(f);
                    break;
                case "depositop":
                    bank.operations.add(0, new String[] {"operation", f[1], f[2], f[3], f[4], f[5]});
                    break;
                default: break;
            }
        }
        return d;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    @SuppressWarnings("unchecked")
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "getDepositProducts": {
                Answer answer = products.call(login, method, form);
                for (Object o : (List<?>) ((Map<?, ?>) answer.object).get("products")) {
                    Map<String, Object> product = (Map<String, Object>) o;
                    product.put("terms", terms(String.valueOf(product.get("id"))));
                }
                return answer;
            }
            case "openDeposit": return open(login, Json.readObject(form.get("json")));
            case "getPaperlessPackageState": {
                String[] p = packages.get(form.get("packageId"));
                if (p == null || !p[0].equals(login)) return Answer.error(BankServer.BAD_REQUEST, "Пакет не найден");
                return Answer.ok(Json.object("state", p[2], "permalink", url + "bbo/sign?packageId=" + form.get("packageId")));
            }
            case "getDocsToSign":
                for (Map.Entry<String, String[]> p : packages.entrySet()) {
                    if (p.getValue()[0].equals(login) && !"SIGNED".equals(p.getValue()[2])) {
                        return Answer.ok(Json.object("packageId", p.getKey(), "documents", documents(p.getValue()[1])));
                    }
                }
                return Answer.ok(Json.object("documents", List.of()));
            case "getPaperlessDocuments": {
                String[] p = packages.get(form.get("packageId"));
                if (p == null || !p[0].equals(login)) return Answer.error(BankServer.BAD_REQUEST, "Пакет не найден");
                return Answer.ok(Json.object("documents", documents(p[1])));
            }
            default: return null;
        }
    }

    /** The terms of a deposit product: its currency and minimum, each term's days, rate and maximum. */
    private List<Object> terms(String productId) {
        String[] p = depositProducts.get(productId);
        List<Object> list = new ArrayList<>();
        for (String[] t : terms) {
            if (t[1].equals(productId)) {
                list.add(Json.object("currency", BankServer.currency(p[3]), "periodDays", Integer.parseInt(t[2]),
                        "rate", new BigDecimal(t[3]), "minAmount", new BigDecimal(p[5]), "maxAmount", new BigDecimal(t[4]),
                        "isReplenishable", Boolean.parseBoolean(t[5]), "isWithdrawable", Boolean.parseBoolean(t[6])));
            }
        }
        return list;
    }

    /** Opens the deposit of the body's product and term with the amount from the source account; the code first. */
    private Answer open(String login, Map<String, Object> body) {
        String[] product = depositProducts.get(String.valueOf(body.get("productId")));
        String[] term = null;
        for (String[] t : terms) {
            if (product != null && t[1].equals(product[1]) && t[2].equals(String.valueOf(body.get("periodDays")))) term = t;
        }
        String[] from = bank.account(login, String.valueOf(body.get("fromAccountId")));
        if (term == null || from == null || body.get("amount") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите срок вклада и счёт списания");
        }
        BigDecimal amount = new BigDecimal(String.valueOf(body.get("amount")));
        if (!from[4].equals(product[3])) return Answer.error(BankServer.BAD_REQUEST, "Счёт списания в другой валюте");
        if (amount.compareTo(new BigDecimal(product[5])) < 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма меньше минимальной для вклада: " + product[5] + " " + product[3]);
        }
        if (amount.compareTo(new BigDecimal(term[4])) > 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма больше максимальной для вклада: " + term[4] + " " + product[3]);
        }
        if (new BigDecimal(from[5]).compareTo(amount) < 0) {
            return Answer.error(BankServer.NOT_ENOUGH_MONEY, "Недостаточно средств на счёте");
        }
        Map<String, String> code = new LinkedHashMap<>();
        code.put("verificationCode", body.get("verificationCode") == null ? null : String.valueOf(body.get("verificationCode")));
        Answer refused = net.checkCode(login, code);
        if (refused != null) return refused;
        String id = String.valueOf(bank.nextId++);
        String number = String.format("42305%s0000%08d", "RUB".equals(product[3]) ? "810" : "840", Long.parseLong(id));
        LocalDate today = LocalDate.now();
        from[5] = new BigDecimal(from[5]).subtract(amount).toPlainString();
        bank.accounts.add(new String[] {"account", login, id, number, product[3], amount.toPlainString(), product[2]});
        deposits.add(new String[] {"deposit", login, id, product[1], term[3], today.toString(),
                today.plusDays(Integer.parseInt(term[2])).toString()});
        bank.operations.add(new String[] {"operation", login, from[2], today.toString(), amount.negate().toPlainString(),
                "Открытие вклада " + number});
        bank.operations.add(new String[] {"operation", login, id, today.toString(), amount.toPlainString(),
                "Пополнение с " + from[3]});
        String packageId = String.valueOf(bank.nextId++);
        packages.put(packageId, new String[] {login, id, "READY"});
        return Answer.ok(Json.object("depositId", Long.parseLong(id), "number", number, "packageId", packageId));
    }

    private List<Object> documents(String depositId) {
        return List.of(Json.object("id", depositId + "-1", "name", "Договор вклада"),
                Json.object("id", depositId + "-2", "name", "Заявление на открытие вклада"));
    }

    /** The finances page with the user's deposits under "deposits" and their accounts no longer among "accounts". */
    @SuppressWarnings("unchecked")
    Map<String, Object> withDeposits(String login, Map<String, Object> finances) {
        Set<String> accountIds = new HashSet<>();
        List<Object> list = new ArrayList<>();
        for (String[] d : deposits) {
            if (!d[1].equals(login)) continue;
            accountIds.add(d[2]);
            String[] a = bank.account(login, d[2]);
            Map<String, Object> account = Json.object("id", Long.parseLong(a[2]), "productId", "a" + a[2], "number", a[3],
                    "name", a[6], "currency", BankServer.currency(a[4]), "balance", new BigDecimal(a[5]), "canDoStatement", true);
            list.add(Json.object("id", Long.parseLong(a[2]), "productId", "d" + a[2], "name", a[6], "number", a[3],
                    "currency", BankServer.currency(a[4]), "balance", new BigDecimal(a[5]), "rate", new BigDecimal(d[4]),
                    "openDate", d[5], "endDate", d[6], "account", account, "canDoStatement", true));
        }
        ((List<Object>) finances.get("accounts")).removeIf(a -> accountIds.contains(String.valueOf(((Map<?, ?>) a).get("id"))));
        finances.put("deposits", list);
        return finances;
    }

    /** The signing page (bbo/sign): the package's documents and "sign"; the POST signs and leaves for the app. */
    void signPage(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> form = BankServer.readForm(exchange.getRequestBody());
        String packageId = form.getOrDefault("packageId", query == null ? "" : query.replace("packageId=", ""));
        String[] p;
        synchronized (bank) {
            p = packages.get(packageId);
            if (p != null && "POST".equals(exchange.getRequestMethod())) p[2] = "SIGNED";
        }
        if (p != null && "POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Location", "https://app.return/bbo?packageId=" + packageId);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        StringBuilder html = new StringBuilder("<html><body><h3>Документы к подписанию</h3><ul>");
        if (p != null) for (Object d : documents(p[1])) html.append("<li>").append(((Map<?, ?>) d).get("name")).append("</li>");
        html.append("</ul><form method=\"post\"><input type=\"hidden\" name=\"packageId\" value=\"").append(packageId)
                .append("\"><button>Подписать</button></form></body></html>");
        byte[] bytes = html.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(p == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
