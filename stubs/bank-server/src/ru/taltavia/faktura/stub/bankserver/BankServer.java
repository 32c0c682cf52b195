/*
 * Stand-in for the bank's web service (MOBWS), which cannot be had here. It answers the app's
 * "json/<name>" POST calls in the app's envelope {resultCode, message, object}, computing from
 * in-memory state seeded from bank-data.txt. Run: see README.md in this folder.
 */
package ru.taltavia.faktura.stub.bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BankServer {
    static final int OK = 0;
    static final int WRONG_CREDENTIALS = 2;
    static final int NOT_LOGGED_IN = 3;
    static final int BAD_REQUEST = 4;
    static final int NOT_ENOUGH_MONEY = 5;
    /** A date as the app sends and reads it. */
    static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    private final HttpServer http;
    private final Bank bank;
    private final CardsHandler cards;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> pushIds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private MoreScreens more;
    private NetHandlers net;
    private ProductHandlers products;
    private TemplateHandlers templateHandlers;
    private CurrencyHandlers currency;
    private ContactHandlers contacts;
    private DepositHandlers deposits;
    private HomeHandlers home;
    private TransferHandlers transfers;
    private PaymentsTabHandlers payTab;
    private ChargeHandlers charges;
    private final OpsHandlers ops = new OpsHandlers();
    private final LoansHandlers loans = new LoansHandlers();
    private final MoneyForPaydayHandlers payday = new MoneyForPaydayHandlers();
    private AccountScreensHandlers accountScreens;
    private LoginHandlers entry;
    private CashAndFreeDocHandlers cashAndDocs;

    private BankServer(HttpServer http, Bank bank, CardsHandler cards) {
        this.http = http;
        this.bank = bank;
        this.cards = cards;
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static BankServer start(int port, Path data) throws IOException {
        List<String> lines = Files.readAllLines(data, StandardCharsets.UTF_8);
        BankServer server = new BankServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0),
                Bank.load(lines), new CardsHandler(lines));
        server.entry = new LoginHandlers(lines);
        server.more = MoreScreens.load(data.resolveSibling("more-data.txt"), server.bank, server.getUrl());
        server.http.createContext("/mpi/add-card.html", ex -> server.more.addCardPage(ex, server.sessions.get(sessionOf(ex))));
        server.cards.more = server.more;
        server.http.createContext("/partner/url", server.more::partnerUrl);
        server.net = NetHandlers.load(lines, Files.readAllLines(data.resolveSibling("net-data.txt"),
                StandardCharsets.UTF_8), server.bank);
        List<String> netLines = Files.readAllLines(data.resolveSibling("net-data.txt"), StandardCharsets.UTF_8);
        server.products = ProductHandlers.load(netLines, server.bank, server.net);
        server.templateHandlers = TemplateHandlers.load(netLines, server.bank, server.net);
        server.currency = CurrencyHandlers.load(data.resolveSibling("pay-data.txt"), server.bank, server.net);
        server.templateHandlers.currency = server.currency;
        server.accountScreens = AccountScreensHandlers.load(data);
        server.loans.load(data.resolveSibling("loan-data.txt"), server.payday);
        server.contacts = ContactHandlers.load(data.resolveSibling("chat-data.txt"));
        server.cashAndDocs = new CashAndFreeDocHandlers(netLines);
        server.deposits = DepositHandlers.load(netLines, data.resolveSibling("deposit-data.txt"), server.bank, server.net, server.products, server.getUrl());
        server.http.createContext("/bbo/sign", server.deposits::signPage);
        server.transfers = TransferHandlers.load(data.resolveSibling("transfer-data.txt"), server.bank, server.net);
        server.transfers.more = server.more;
        server.payTab = PaymentsTabHandlers.load(data.resolveSibling("paytab-data.txt"), server.bank, server.net, server.templateHandlers);
        server.charges = ChargeHandlers.load(data.resolveSibling("charges-data.txt"), server.bank, server.net);
        server.home = HomeHandlers.load(data.resolveSibling("home-data.txt"), server.net, server.getUrl());
        server.http.createContext("/img/", server::image);
        server.http.start();
        return server;
    }

    /**
     * A picture the app asks for under img/ (banners, offers, stories, icons, logos, card designs):
     * a plain grey square PNG made here for every img/<folder>/<name>.png; else 404.
     */
    private void image(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().endsWith(".png")) {
            send(exchange, 404, "{}");
            return;
        }
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) square.setRGB(x, y, 0x9E9E9E);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(square, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, png.toByteArray());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The address the app's "faktura.server.url" setting takes. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A card's state as bank-data.txt names it (active, issued, locked): what a test checks after a card job. */
    public String cardState(String cardId) {
        synchronized (bank) {
            for (String[] c : bank.cards) if (c[2].equals(cardId)) return c[6];
            return null;
        }
    }

    /** The statements sent by e-mail, login|accountId|dateFrom|dateTo|email each. */
    public List<String> statementsSent() {
        synchronized (bank) {
            return new ArrayList<>(cards.statementsSent);
        }
    }

    /** The push token the user's device sent (changePushId); null when none. */
    public String pushId(String login) {
        synchronized (bank) {
            return pushIds.get(login);
        }
    }

    /** Forgets every open session, as the bank's server does when sessions time out or it restarts. */
    public void dropSessions() {
        synchronized (bank) {
            sessions.clear();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/bank-server/bank-data.txt");
        System.out.println("Bank server stand-in at " + start(port, data).getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int at = path.lastIndexOf("/json/");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            send(exchange, 404, "{}");
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        Answer answer;
        synchronized (bank) {
            answer = call(exchange, path.substring(at + "/json/".length()), form);
        }
        if (answer.object instanceof byte[]) {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            send(exchange, 200, (byte[]) answer.object);
        } else {
            send(exchange, 200, answer.toJson());
        }
    }

    private Answer call(HttpExchange exchange, String method, Map<String, String> form) {
        if ("login".equals(method)) {
            return login(exchange, form);
        }
        String login = sessions.get(sessionOf(exchange));
        Answer entryAnswer = entry.call(bank, login, method, form);
        if (entryAnswer != null) return entryAnswer;
        if (login == null) {
            return Answer.error(NOT_LOGGED_IN, "Сеанс завершён. Войдите снова.");
        }
        try {
            switch (method) {
                case "getMyFinancesPage":
                    if ("LOANS".equals(form.get("type"))) return Answer.ok(accountScreens.withDetails(bank, login, loans.finances(login)));
                    return Answer.ok(accountScreens.withDetails(bank, login, deposits.withDeposits(login, loans.withAccountLoans(login, cards.finances(bank, login)))));
                case "getOperations":
                    return Answer.ok(Json.object("operations", bank.operations(login, form.get("accountId"))));
                case "transfer":
                    return transfers.transfer(login, form);
                case "bannerList":
                    return Answer.ok(Json.object("banners", bank.banners()));
                case "getTemplates":
                    List<Object> templates = bank.templates(login);
                    templates.addAll(net.templates(login));
                    templates.addAll(templateHandlers.templates(login));
                    templates.addAll(currency.templates(login));
                    return Answer.ok(Json.object("templates", templateHandlers.withGroups(login, payTab.withFormTypes(templates))));
                case "saveTemplate":
                    return bank.saveTemplate(login, form.get("name"), form.get("fromAccountId"),
                            form.get("toAccountId"), amount(form));
                case "deleteTemplate":
                    return templateHandlers.deleteTemplate(login, form.get("templateId"));
                case "activateCard":
                    return bank.activateCard(login, form.get("productId"));
                case "changePushId":
                    pushIds.put(login, form.get("pushId"));
                    return Answer.ok(Json.object());
                default:
                    Answer answer = charges.call(login, method, form);
                    if (answer == null) answer = bank.payments.call(login, bank.phone(login), method, form);
                    // json/dontShowOffer hides a card's loyalty offer (cardId) or a document (docId).
                    if (answer == null && !form.containsKey("docId")) answer = cards.call(bank, login, method, form);
                    if (answer == null) answer = more.call(login, method, form);
                    if (answer == null) answer = payday.call(bank, net, login, method, form);
                    if (answer == null) answer = currency.call(login, method, form);
                    if (answer == null) answer = transfers.call(login, method, form);
                    if (answer == null) answer = payTab.call(login, method, form);
                    if (answer == null) answer = net.call(login, method, form);
                    if (answer == null) answer = deposits.call(login, method, form);
                    if (answer == null) answer = home.call(login, method, form);
                    if (answer == null) answer = products.call(login, method, form);
                    if (answer == null) answer = templateHandlers.call(login, method, form);
                    if (answer == null) answer = ops.call(bank, net, login, method, form);
                    if (answer == null) answer = loans.call(bank, login, method, form);
                    if (answer == null) answer = accountScreens.call(bank, net, login, method, form);
                    if (answer == null) answer = bank.sbpSettings.call(bank, login, method, form);
                    if (answer == null) answer = contacts.call(login, method, form);
                    if (answer == null) answer = cashAndDocs.call(bank, net, more, login, method, form);
                    payTab.noteOrder(login, method, form, answer);
                    if (answer == null) {
                        System.err.println("Bank server stand-in: no answer for json/" + method);
                    }
                    return answer != null ? answer : Answer.error(BAD_REQUEST, "Неизвестная операция " + method);
            }
        } catch (NumberFormatException | NullPointerException | IndexOutOfBoundsException | ClassCastException
                | java.security.GeneralSecurityException e) {
            return Answer.error(BAD_REQUEST, "Неверные или отсутствующие параметры");
        }
    }

    private Answer login(HttpExchange exchange, Map<String, String> form) {
        Map<String, Object> user = form.containsKey("pinCode") ? entry.userByPin(bank, form) : bank.user(form.get("login"), form.get("password"));
        if (user == null) {
            return Answer.error(WRONG_CREDENTIALS, "Неверный логин или пароль");
        }
        Answer codeAsked = form.containsKey("pinCode") ? null : entry.askCode(bank, form);
        if (codeAsked != null) return codeAsked;
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, form.get("login"));
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/; HttpOnly");
        return Answer.ok(Json.object("user", user, "absClientId", user.get("userId"),
                "frameCallPoints", more.framePoints(form.get("login"))));
    }

    private static BigDecimal amount(Map<String, String> form) {
        return new BigDecimal(form.get("amount"));
    }

    /** A date the stand-in keeps as yyyy-MM-dd, as the app reads it (dd.MM.yyyy). */
    static String appDate(String isoDate) {
        return appDate(LocalDate.parse(isoDate));
    }

    static String appDate(LocalDate date) {
        return date.format(APP_DATE);
    }

    /** A currency with the symbol the app writes after a sum: ₽ for the rouble, else the code (as the app's Currency). */
    static Map<String, Object> currency(String code) {
        return Json.object("code", code, "currencySymbol", "RUB".equals(code) ? "₽" : code, "roundDecimals", 2);
    }

    /** A number as the app writes sums and rates: a space between thousands, a comma before the fraction. */
    static String appNumber(BigDecimal value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.00########", symbols).format(value);
    }

    private static String sessionOf(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String c = cookie.trim();
                    if (c.startsWith("JSESSIONID=")) {
                        return c.substring("JSESSIONID=".length());
                    }
                }
            }
        }
        return null;
    }

    static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (body.startsWith("{")) {
            form.put("json", body);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The envelope the app reads. */
    static final class Answer {
        final int resultCode;
        final String message;
        final Object object;

        private Answer(int resultCode, String message, Object object) {
            this.resultCode = resultCode;
            this.message = message;
            this.object = object;
        }

        static Answer ok(Object object) {
            return new Answer(OK, null, object);
        }

        /** A file answered as it is, not in the envelope. */
        static Answer bytes(byte[] content) {
            return new Answer(OK, null, content);
        }

        static Answer error(int code, String message) {
            return new Answer(code, message, null);
        }

        /** An error with a payload the app reads (a preview, a document already sent, the code's details). */
        static Answer errorWith(int code, String message, Object object) {
            return new Answer(code, message, object);
        }

        String toJson() {
            return Json.write(Json.object("resultCode", resultCode, "message", message, "object", object));
        }
    }

    /** The bank's state: users, accounts with balances, cards, operations and templates. */
    static final class Bank {
        final Map<String, String[]> users = new LinkedHashMap<>();
        final List<String[]> accounts = new ArrayList<>();
        final List<String[]> cards = new ArrayList<>();
        final List<String[]> operations = new ArrayList<>();
        final List<String[]> templates = new ArrayList<>();
        private final List<String[]> banners = new ArrayList<>();
        final PaymentHandlers payments = new PaymentHandlers();
        final SbpSettingsHandlers sbpSettings = new SbpSettingsHandlers();
        /** The users whose transfers the bank signs with the device's key (fcontrol). */
        final Set<String> fcontrol = new HashSet<>();
        int nextId = 1000;

        static Bank load(List<String> lines) {
            Bank bank = new Bank();
            for (String line : lines) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                switch (f[0]) {
                    case "user": bank.users.put(f[1], f); break;
                    case "account": bank.accounts.add(f); break;
                    case "card": bank.cards.add(f); break;
                    case "operation": bank.operations.add(f); break;
                    case "template": bank.templates.add(f); break;
                    case "banner": bank.banners.add(f); break;
                    case "fcontrol": bank.fcontrol.add(f[1]); break;
                    default:
                        if (!CardsHandler.RECORDS.contains(f[0]) && !LoginHandlers.RECORDS.contains(f[0]) && !bank.payments.load(f)) {
                            throw new IllegalArgumentException("Unknown record: " + line);
                        }
                }
            }
            return bank;
        }

        String[] userRecord(String login) {
            return users.get(login);
        }

        Map<String, Object> user(String login, String password) {
            String[] u = users.get(login);
            if (u == null || !u[2].equals(password)) {
                return null;
            }
            return Json.object("userId", Long.parseLong(u[3]), "name", u[4], "firstName", u[5], "phone", u[6],
                    "email", u[7], "regNumber", u[1]);
        }

        String phone(String login) {
            return users.get(login)[6];
        }

        String email(String login) {
            return users.get(login)[7];
        }

        /** The finances page: accounts with their cards (under "limits"), as the app's AccountsInfo reads it. */
        Map<String, Object> finances(String login) {
            List<Object> list = new ArrayList<>();
            for (String[] a : accounts) {
                if (!a[1].equals(login)) {
                    continue;
                }
                List<Object> cardList = new ArrayList<>();
                for (String[] c : cards) {
                    if (c[1].equals(login) && c[3].equals(a[2])) {
                        cardList.add(Json.object("id", Long.parseLong(c[2]), "productId", "c" + c[2], "number", c[4],
                                "name", c[5], "status", cardStatus(c[6])));
                    }
                }
                list.add(Json.object("id", Long.parseLong(a[2]), "productId", "a" + a[2], "number", a[3],
                        "name", a[6], "currency", currency(a[4]), "balance", new BigDecimal(a[5]),
                        "limits", List.of(Json.object("cards", cardList)),
                        // what the account may pay from and how it shows in the payment forms (on its own)
                        "permissions", Json.object("canPay", true, "canTransferToOtherClients", true,
                                "canTransferToOtherBanks", true, "canDepositExchange", true, "debitAvailable", true),
                        "settings", List.of()));
            }
            return Json.object("accounts", list);
        }

        /** The card's state as the app's Card.Status names it: issued cards wait for activation. */
        static String cardStatus(String state) {
            switch (state) {
                case "active": return "WORK";
                case "issued": return "NOT_ACTIVE";
                case "blocked":
                case "locked": return "BLOCKED";
                default: return state.toUpperCase(java.util.Locale.ROOT);
            }
        }

        List<Object> operations(String login, String accountId) {
            List<Object> list = new ArrayList<>();
            for (int i = operations.size() - 1; i >= 0; i--) {
                String[] o = operations.get(i);
                if (o[1].equals(login) && (accountId == null || o[2].equals(accountId))) {
                    list.add(Json.object("accountId", Long.parseLong(o[2]), "date", appDate(o[3]),
                            "amount", new BigDecimal(o[4]), "description", o[5]));
                }
            }
            return list;
        }

        List<Object> banners() {
            List<Object> list = new ArrayList<>();
            for (String[] b : banners) {
                list.add(Json.object("id", b[1], "text", b[2], "image", b[3], "url", b[4]));
            }
            return list;
        }

        List<Object> templates(String login) {
            List<Object> list = new ArrayList<>();
            for (String[] t : templates) {
                if (t[1].equals(login)) {
                    list.add(Json.object("id", Long.parseLong(t[2]), "customerId", Long.parseLong(t[2]), "name", t[3], "orderFormType", "TRANSFER_INNER", "fromAccountId", Long.parseLong(t[4]),
                            "toAccountId", Long.parseLong(t[5]), "amount", new BigDecimal(t[6]), "sum", new BigDecimal(t[6])));
                }
            }
            return list;
        }

        Answer saveTemplate(String login, String name, String fromId, String toId, BigDecimal amount) {
            if (name == null || name.isBlank() || account(login, fromId) == null || account(login, toId) == null) {
                return Answer.error(BAD_REQUEST, "Шаблону нужны название и два ваших счёта");
            }
            int id = nextId++;
            templates.add(new String[] {"template", login, String.valueOf(id), name, fromId, toId, amount.toPlainString()});
            return Answer.ok(Json.object("templateId", id));
        }

        Answer deleteTemplate(String login, String id) {
            boolean removed = templates.removeIf(t -> t[1].equals(login) && t[2].equals(id));
            return removed ? Answer.ok(Json.object()) : Answer.error(BAD_REQUEST, "Шаблон не найден");
        }

        /** A card waiting for activation ("issued") becomes active; others are refused. */
        Answer activateCard(String login, String productId) {
            for (String[] c : cards) {
                if (c[1].equals(login) && ("c" + c[2]).equals(productId)) {
                    if (!"issued".equals(c[6])) {
                        return Answer.error(BAD_REQUEST, "Карта уже активна");
                    }
                    c[6] = "active";
                    return Answer.ok(Json.object("saved_bundle_data", "Карта " + c[4] + " активна"));
                }
            }
            return Answer.error(BAD_REQUEST, "Карта не найдена");
        }

        String[] account(String login, String id) {
            for (String[] a : accounts) {
                if (a[1].equals(login) && a[2].equals(id)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** A small JSON writer (maps, lists, strings, numbers, null) and reader (to the same). */
    static final class Json {
        /** Reads JSON text into maps, lists, strings, BigDecimal numbers, booleans and null. */
        static Object read(String text) {
            int[] at = {0};
            Object value = read(text, at);
            skip(text, at);
            if (at[0] != text.length()) {
                throw new NumberFormatException("Trailing text in JSON at " + at[0]);
            }
            return value;
        }

        /** The JSON object of a parameter; an absent or other value gives an empty map. */
        @SuppressWarnings("unchecked")
        static Map<String, Object> readObject(String text) {
            Object value = text == null || text.isBlank() ? null : read(text);
            return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
        }

        /** The JSON array of a parameter; an absent or other value gives an empty list. */
        @SuppressWarnings("unchecked")
        static List<Object> readArray(String text) {
            Object value = text == null || text.isBlank() ? null : read(text);
            return value instanceof List ? (List<Object>) value : new ArrayList<>();
        }

        private static void skip(String text, int[] at) {
            while (at[0] < text.length() && Character.isWhitespace(text.charAt(at[0]))) {
                at[0]++;
            }
        }

        private static Object read(String text, int[] at) {
            skip(text, at);
            if (at[0] >= text.length()) {
                throw new NumberFormatException("JSON ends too early");
            }
            char c = text.charAt(at[0]);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at[0]++;
                skip(text, at);
                if (text.charAt(at[0]) == '}') {
                    at[0]++;
                    return map;
                }
                while (true) {
                    skip(text, at);
                    String key = (String) read(text, at);
                    skip(text, at);
                    expect(text, at, ':');
                    map.put(key, read(text, at));
                    skip(text, at);
                    if (text.charAt(at[0]++) == '}') {
                        return map;
                    }
                }
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                at[0]++;
                skip(text, at);
                if (text.charAt(at[0]) == ']') {
                    at[0]++;
                    return list;
                }
                while (true) {
                    list.add(read(text, at));
                    skip(text, at);
                    if (text.charAt(at[0]++) == ']') {
                        return list;
                    }
                }
            }
            if (c == '"') {
                StringBuilder out = new StringBuilder();
                at[0]++;
                while (text.charAt(at[0]) != '"') {
                    char ch = text.charAt(at[0]++);
                    if (ch == '\\') {
                        char e = text.charAt(at[0]++);
                        switch (e) {
                            case 'n': out.append('\n'); break;
                            case 't': out.append('\t'); break;
                            case 'r': out.append('\r'); break;
                            case 'b': out.append('\b'); break;
                            case 'f': out.append('\f'); break;
                            case 'u': out.append((char) Integer.parseInt(text.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                            default: out.append(e);
                        }
                    } else {
                        out.append(ch);
                    }
                }
                at[0]++;
                return out.toString();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, at[0])) {
                    at[0] += word.length();
                    return "null".equals(word) ? null : Boolean.valueOf(word);
                }
            }
            int start = at[0];
            while (at[0] < text.length() && "+-0123456789.eE".indexOf(text.charAt(at[0])) >= 0) {
                at[0]++;
            }
            return new BigDecimal(text.substring(start, at[0]));
        }

        private static void expect(String text, int[] at, char c) {
            if (text.charAt(at[0]++) != c) {
                throw new NumberFormatException("Expected " + c + " in JSON at " + (at[0] - 1));
            }
        }

        static Map<String, Object> object(Object... keysAndValues) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                map.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return map;
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value == null) {
                out.append("null");
            } else if (value instanceof Boolean) {
                out.append(value);
            } else if (value instanceof Number) {
                out.append(value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString());
            } else if (value instanceof Map) {
                out.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(sep);
                    write(e.getKey().toString(), out);
                    out.append(':');
                    write(e.getValue(), out);
                    sep = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String sep = "";
                for (Object item : (List<?>) value) {
                    out.append(sep);
                    write(item, out);
                    sep = ",";
                }
                out.append(']');
            } else {
                out.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            }
        }
    }
}
