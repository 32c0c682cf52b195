/*
 * Stand-in for the bank web service's entry calls: the one-time code a login may need, the login by
 * the PIN a device set, and a new client's self-registration by card with the login he sets. Part of
 * the bank-server stand-in: BankServer hands it the seed lines, the login's form and the calls it
 * answers before (and, for the PIN, after) the login. Records (bank-data.txt):
 * loginotp|login|code   (the bank asks this user for a code at login)
 * loginpin|login|pin    (a PIN a device has set for the user)
 * regcard|pan|userId|name|firstName|phone|email|accountNumber|code   (a client of the bank, no login yet)
 */
package ru.taltavia.faktura.stub.bankserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoginHandlers {
    static final Set<String> RECORDS = Set.of("loginotp", "loginpin", "regcard");
    /** The registration mode the app names "by card". */
    static final int MODE_BY_CARD = 1;

    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, String[]> regCards = new LinkedHashMap<>();
    /** Registrations confirmed with the code, waiting for their login: id → regcard record. */
    private final Map<String, String[]> registrations = new HashMap<>();
    private int nextId = 9000;

    LoginHandlers(List<String> lines) {
        for (String line : lines) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "loginotp": loginCodes.put(f[1], f[2]); break;
                case "loginpin": pins.put(f[1], f[2]); break;
                case "regcard": regCards.put(f[1], f); break;
                default: break;
            }
        }
    }

    /** The user of a login by PIN (login, pinCode), or null when the PIN is not the one his device set. */
    Map<String, Object> userByPin(BankServer.Bank bank, Map<String, String> form) {
        String pin = pins.get(form.get("login"));
        if (pin == null || !pin.equals(form.get("pinCode"))) {
            return null;
        }
        String[] u = bank.userRecord(form.get("login"));
        return bank.user(u[1], u[2]);
    }

    /** The refusal of a login the bank confirms with a code: the code asked for, or a wrong one; null to go on. */
    BankServer.Answer askCode(BankServer.Bank bank, Map<String, String> form) {
        String login = form.get("login");
        return code(loginCodes.get(login), bank.phone(login), form);
    }

    /** The calls answered without a session; setPinCode needs the session's [login]. Null for any other call. */
    BankServer.Answer call(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        switch (method) {
            case "getRegistrationSettings":
                return BankServer.Answer.ok(BankServer.Json.object("modes", List.of(MODE_BY_CARD),
                        "cardMask", "#### #### #### ####", "hint", "Номер карты нашего банка"));
            case "selfRegistration":
                return selfRegistration(form);
            case "setLogin":
                return setLogin(bank, form);
            case "setPinCode":
                if (login == null) return BankServer.Answer.error(BankServer.NOT_LOGGED_IN, "Сеанс завершён. Войдите снова.");
                String pin = form.get("pinCode");
                if (pin == null || !pin.matches("\\d{4}")) {
                    return BankServer.Answer.error(BankServer.BAD_REQUEST, "ПИН-код — четыре цифры");
                }
                pins.put(login, pin);
                return BankServer.Answer.ok(BankServer.Json.object());
            default:
                return null;
        }
    }

    /** cardNumber (and the code): the client of that card gets a registration id for his login. */
    private BankServer.Answer selfRegistration(Map<String, String> form) {
        String pan = String.valueOf(form.get("cardNumber")).replace(" ", "");
        String[] client = regCards.get(pan);
        if (client == null) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Карта не найдена");
        }
        BankServer.Answer refused = code(client[8], client[5], form);
        if (refused != null) return refused;
        String id = String.valueOf(nextId++);
        registrations.put(id, client);
        return BankServer.Answer.ok(BankServer.Json.object("registrationId", id));
    }

    /** registrationId, login, password (and the code): the client's user, account and card. */
    private BankServer.Answer setLogin(BankServer.Bank bank, Map<String, String> form) {
        String[] client = registrations.get(form.get("registrationId"));
        String login = form.get("login");
        String password = form.get("password");
        if (client == null || login == null || login.isBlank() || password == null || password.length() < 6) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Укажите логин и пароль не короче 6 символов");
        }
        if (bank.userRecord(login) != null) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Этот логин занят");
        }
        BankServer.Answer refused = code(client[8], client[5], form);
        if (refused != null) return refused;
        registrations.remove(form.get("registrationId"));
        regCards.remove(client[1]);
        bank.users.put(login, new String[] {"user", login, password, client[2], client[3], client[4], client[5], client[6]});
        String accountId = String.valueOf(bank.nextId++);
        bank.accounts.add(new String[] {"account", login, accountId, client[7], "RUB", "0.00", "Current account"});
        bank.cards.add(new String[] {"card", login, String.valueOf(bank.nextId++), accountId,
                "**** " + client[1].substring(client[1].length() - 4), "Debit card", "active"});
        return BankServer.Answer.ok(BankServer.Json.object("login", login));
    }

    /** Null when no code is needed or the right one came; else the code asked for (1) or refused (4). */
    private static BankServer.Answer code(String expected, String phone, Map<String, String> form) {
        if (expected == null) return null;
        String code = form.get("verificationCode");
        if (code == null || code.isEmpty()) {
            return BankServer.Answer.errorWith(NetHandlers.NEED_CODE, "Введите код, отправленный на " + phone,
                    BankServer.Json.object("otp", BankServer.Json.object("phone", phone, "length", expected.length(), "lifetime", 120)));
        }
        return expected.equals(code) ? null : BankServer.Answer.error(BankServer.BAD_REQUEST, "Неверный код");
    }
}
