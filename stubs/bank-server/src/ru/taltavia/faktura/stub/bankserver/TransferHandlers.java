/*
 * Stand-in for the bank web service's transfers between the client's own products (json/transfer,
 * with a currency exchange at the rates of transfer-data.txt), the card-to-card order from
 * another bank's card (json/card2card) and the SBP me2me transfers: another bank's pull request
 * accepted (json/me2meAccept, the `me2me` records) and money asked from the client's account in
 * another bank (json/me2meRequestMoney). Part of the bank-server stand-in.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class TransferHandlers {
    /** rate|from|to|rate: units of "to" the bank pays for one unit of "from". */
    private final Map<String, BigDecimal> rates = new HashMap<>();
    /** me2me|login|requestId|bank|sum|to|state: another bank's pull requests to the client (state waiting or accepted). */
    private final List<String[]> me2meRequests = new ArrayList<>();
    /** me2meagreement|name|url: the agreement the result of a money request links to. */
    private String[] me2meAgreement;
    private final BankServer.Bank bank;
    private final NetHandlers net;
    /** The cards bound on the card-binding page. */
    MoreScreens more;

    private TransferHandlers(BankServer.Bank bank, NetHandlers net) {
        this.bank = bank;
        this.net = net;
    }

    static TransferHandlers load(Path data, BankServer.Bank bank, NetHandlers net) throws java.io.IOException {
        TransferHandlers handlers = new TransferHandlers(bank, net);
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if ("rate".equals(f[0])) {
                handlers.rates.put(f[1] + f[2], new BigDecimal(f[3]));
            } else if ("me2me".equals(f[0])) {
                handlers.me2meRequests.add(f);
            } else if ("me2meagreement".equals(f[0])) {
                handlers.me2meAgreement = f;
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "formParams":
                if (form.containsKey("me2meRequestId")) return me2meAcceptForm(login, form.get("me2meRequestId"));
                return "TRANSFER_INNER".equals(form.get("orderType")) ? formParams(login, form.get("templateId")) : null;
            case "card2card": return cardToCard(login, form);
            case "me2meAccept": return me2meAccept(login, form);
            case "me2meRequestMoney": return me2meRequestMoney(login, form);
            default: return null;
        }
    }

    /** The transfer form; a template (template records of bank-data.txt) fills it. */
    private Answer formParams(String login, String templateId) {
        Map<String, Object> answer = Json.object("canSaveTemplate", true);
        for (String[] t : bank.templates) {
            if (t[1].equals(login) && t[2].equals(templateId)) {
                answer.put("orderForm", Json.object("from", "a" + t[4], "to", "a" + t[5], "sumS", t[6]));
            }
        }
        return Answer.ok(answer);
    }

    private static String accountIdOf(String productId) {
        return productId != null && productId.startsWith("a") ? productId.substring(1) : productId;
    }

    /** From one of the user's accounts to another; between currencies at the bank's rate. Asks for the code. */
    Answer transfer(String login, Map<String, String> form) {
        String[] from = bank.account(login, accountIdOf(form.get("fromAccountId")));
        String[] to = bank.account(login, accountIdOf(form.get("toAccountId")));
        if (from == null || to == null || from == to) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите два разных своих счёта");
        }
        BigDecimal rate = from[4].equals(to[4]) ? BigDecimal.ONE : rates.get(from[4] + to[4]);
        if (rate == null && rates.containsKey(to[4] + from[4])) {
            rate = BigDecimal.ONE.divide(rates.get(to[4] + from[4]), 6, RoundingMode.HALF_UP);
        }
        if (rate == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Обмен " + from[4] + " на " + to[4] + " недоступен");
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        BigDecimal credit = amount.multiply(rate).setScale(2, RoundingMode.HALF_DOWN);
        to[5] = new BigDecimal(to[5]).add(credit).toPlainString();
        long orderId = net.record(login, from[2], amount.negate(), "Перевод на " + to[3]);
        net.record(login, to[2], credit, "Перевод с " + from[3]);
        String message = rate.compareTo(BigDecimal.ONE) == 0 && from[4].equals(to[4]) ? "Перевод выполнен"
                : "Обмен по курсу " + BankServer.appNumber(rate.stripTrailingZeros()) + ": зачислено " + BankServer.appNumber(credit) + " " + to[4];
        return Answer.ok(NetHandlers.completed(orderId, amount, from[4], "TRANSFER_INNER", to[6], message));
    }

    /**
     * From another bank's card (Luhn, expiry not past, CVC; or one bound by the user) to the user's card or
     * account; asks for the code.
     */
    private Answer cardToCard(String login, Map<String, String> form) {
        String to = form.getOrDefault("to", "");
        String accountId = accountIdOf(to);
        for (String[] c : bank.cards) {
            if (c[1].equals(login) && ("c" + c[2]).equals(to)) {
                accountId = c[3];
            }
        }
        String[] account = bank.account(login, accountId);
        if (account == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите карту для пополнения");
        }
        // a card bound on the card-binding page ("from") pays without its details typed in
        String bound = more.boundCard(login, form.get("from"));
        String pan = (bound != null ? bound : form.getOrDefault("pan", "")).replace(" ", "");
        if (bound == null && (!pan.matches("[0-9]{13,19}") || !luhn(pan))) {
            return Answer.error(BankServer.BAD_REQUEST, "Неверный номер карты");
        }
        String exp = form.getOrDefault("expDate", "");
        if (bound == null && (!exp.matches("(0[1-9]|1[0-2])/[0-9]{2}")
                || YearMonth.of(2000 + Integer.parseInt(exp.substring(3)), Integer.parseInt(exp.substring(0, 2))).isBefore(YearMonth.now()))) {
            return Answer.error(BankServer.BAD_REQUEST, "Неверный срок действия карты");
        }
        if (bound == null && !form.getOrDefault("cvc", "").matches("[0-9]{3}")) {
            return Answer.error(BankServer.BAD_REQUEST, "Неверный CVC");
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        if (amount == null || amount.signum() <= 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма должна быть больше нуля");
        }
        Answer code = net.checkCode(login, form);
        if (code != null) {
            return code;
        }
        account[5] = new BigDecimal(account[5]).add(amount).toPlainString();
        String payer = "•• " + pan.substring(pan.length() - 4);
        long orderId = net.record(login, account[2], amount, "Перевод с карты " + payer);
        return Answer.ok(NetHandlers.completed(orderId, amount, account[4], "CARD2CARD_EXTERNAL", payer, "Карта пополнена"));
    }

    /** The user's pull request of another bank still waiting for him, or null. */
    private String[] me2meRequest(String login, String requestId) {
        for (String[] r : me2meRequests) {
            if (r[1].equals(login) && r[2].equals(requestId) && "waiting".equals(r[6])) return r;
        }
        return null;
    }

    /** The pull request as the accept screen shows it (formParams' me2meAcceptForm). */
    private Answer me2meAcceptForm(String login, String requestId) {
        String[] r = me2meRequest(login, requestId);
        if (r == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Запрос на перевод не найден");
        }
        return Answer.ok(Json.object("me2meAcceptForm", Json.object("requestId", r[2], "bankName", r[3],
                "sum", new BigDecimal(r[4]), "currency", BankServer.currency("RUB"),
                "to", r[5])));
    }

    /** Pays another bank's pull request from the account in the form (else the me2me default account); asks for the code. */
    private Answer me2meAccept(String login, Map<String, String> form) {
        String[] r = me2meRequest(login, form.get("requestId"));
        if (r == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Запрос на перевод не найден");
        }
        String[] from = form.containsKey("from") ? bank.account(login, accountIdOf(form.get("from"))) : bank.sbpSettings.me2meAccount(bank, login);
        BigDecimal amount = new BigDecimal(r[4]);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        r[6] = "accepted";
        long orderId = net.record(login, from[2], amount.negate(), "Перевод себе в " + r[3]);
        Map<String, Object> done = NetHandlers.completed(orderId, amount, from[4], "FPS", r[5], "Перевод выполнен");
        done.put("canSaveTemplate", false); // the other bank's request is paid once
        return Answer.ok(done);
    }

    /** Money from the client's account in another SBP bank (payerBankId) to his account here ("to"). */
    private Answer me2meRequestMoney(String login, Map<String, String> form) {
        String[] to = bank.account(login, accountIdOf(form.get("to")));
        String payer = null;
        for (String[] b : net.fpsBanks) {
            if (b[1].equals(form.get("payerBankId")) && b != net.fpsBanks.get(0)) payer = b[2];
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        if (to == null || payer == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите счёт и другой банк");
        }
        if (amount == null || amount.signum() <= 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма должна быть больше нуля");
        }
        to[5] = new BigDecimal(to[5]).add(amount).toPlainString();
        long orderId = net.record(login, to[2], amount, "Перевод себе из " + payer);
        Map<String, Object> done = NetHandlers.completed(orderId, amount, to[4], "FPS", payer, "Деньги зачислены");
        if (me2meAgreement != null) done.put("link", Json.object("name", me2meAgreement[1], "url", me2meAgreement[2]));
        return Answer.ok(done);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
