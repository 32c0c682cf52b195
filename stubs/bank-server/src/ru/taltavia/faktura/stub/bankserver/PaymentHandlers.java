/*
 * Stand-in for the bank web service's payment calls (template groups, SBP default bank and SBP
 * subscriptions, the payday-loan partner hand-off). Part of the bank-server stand-in: BankServer
 * hands it the records and calls it does not know itself.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PaymentHandlers {
    private final Map<String, String> codes = new LinkedHashMap<>();
    final List<String[]> groups = new ArrayList<>();
    private final List<String[]> subscriptions = new ArrayList<>();
    private final List<String[]> fpsBanks = new ArrayList<>();
    private final Map<String, String> defaultBank = new LinkedHashMap<>();
    final Map<String, String[]> fpsAccounts = new LinkedHashMap<>();
    private final List<String> colors = new ArrayList<>();
    int nextId = 5000;

    /** Takes one seed record; false when it is not a payment record. */
    boolean load(String[] f) {
        switch (f[0]) {
            case "otp": codes.put(f[1], f[2]); return true;
            case "group": groups.add(f); return true;
            case "subscription": subscriptions.add(f); return true;
            case "fpsbank": fpsBanks.add(f); return true;
            case "defbank": defaultBank.put(f[1], f[2]); return true;
            case "fpsacc": fpsAccounts.put(f[1], f); return true;
            case "groupcolor": colors.add(f[1]); return true;
            default: return false;
        }
    }

    /** The answer to a payment call, or null when the call is not one of these. */
    BankServer.Answer call(String login, String phone, String method, Map<String, String> form) {
        switch (method) {
            case "getTemplateGroups":
                return BankServer.Answer.ok(BankServer.Json.object("groups", groups(login), "reqServicesForGroup", true));
            case "deleteTemplateGroup":
                return deleteGroup(login, form.get("groupId"));
            case "getTemplateGroupAvailableValues":
                return BankServer.Answer.ok(BankServer.Json.object("colors", new ArrayList<Object>(colors)));
            case "fpsSetDefBankForm":
                return BankServer.Answer.ok(defBankForm(login, phone));
            case "fpsSetDefBank":
            case "fpsDelDefBank":
                return setDefBank(login, phone, form, "fpsSetDefBank".equals(method));
            case "fpsSubscriptionInfo":
                return BankServer.Answer.ok(BankServer.Json.object("subscriptions", subscriptions(login, form)));
            case "deleteFpsSubscription":
            case "changeFpsSubscription":
                return changeSubscription(login, form, "changeFpsSubscription".equals(method));
            case "sendStranaExpressLoanData":
                return form.get("agreementText") == null || form.get("phone") == null
                        ? BankServer.Answer.error(BankServer.BAD_REQUEST, "Нужны согласие и телефон")
                        : BankServer.Answer.ok(BankServer.Json.object("accepted", true));
            default:
                return null;
        }
    }

    // group|login|groupId|name|color|iconName|address|templateId,templateId
    private List<Object> groups(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] g : groups) {
            if (g[1].equals(login)) {
                list.add(BankServer.Json.object("id", Long.parseLong(g[2]), "name", g[3], "color", g[4],
                        "iconName", g[5], "groupAddress", g[6].isEmpty() ? null : g[6],
                        "templateIds", new ArrayList<Object>(Arrays.asList(g[7].split(",")))));
            }
        }
        return list;
    }

    private BankServer.Answer deleteGroup(String login, String groupId) {
        for (String[] g : groups) {
            if (g[1].equals(login) && g[2].equals(groupId)) {
                groups.remove(g);
                return BankServer.Answer.ok(BankServer.Json.object("groupId", Long.parseLong(groupId)));
            }
        }
        return BankServer.Answer.error(BankServer.BAD_REQUEST, "Группа не найдена");
    }

    // fpsbank|bankId|name|logo ; defbank|login|bankId ; fpsacc|login|number,number|defaultNumber
    private Map<String, Object> defBankForm(String login, String phone) {
        String ours = fpsBanks.isEmpty() ? null : fpsBanks.get(0)[1];
        String def = defaultBank.get(login);
        String[] defBank = bank(def);
        String[] ourBank = bank(ours);
        return BankServer.Json.object("phoneNumber", phone, "isSetDefBank", def != null,
                "defBankName", defBank == null ? null : defBank[2], "defBankLogoName", defBank == null ? null : defBank[3],
                "ourBankName", ourBank == null ? null : ourBank[2], "ourBankLogoName", ourBank == null ? null : ourBank[3],
                "isOurBankSetDef", def != null && def.equals(ours), "delDefBankEnabled", def != null && def.equals(ours),
                "listAcc", fpsAccounts.containsKey(login) ? new ArrayList<Object>(Arrays.asList(fpsAccounts.get(login)[2].split(","))) : null,
                "accDefault", fpsAccounts.containsKey(login) ? fpsAccounts.get(login)[3] : null);
    }

    private BankServer.Answer setDefBank(String login, String phone, Map<String, String> form, boolean set) {
        if (phone == null || !phone.equals(form.get("phoneNumber"))) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Неизвестный номер телефона");
        }
        BankServer.Answer refused = checkCode(login, phone, form);
        if (refused != null) {
            return refused;
        }
        if (set) {
            defaultBank.put(login, fpsBanks.get(0)[1]);
        } else if (!fpsBanks.get(0)[1].equals(defaultBank.get(login))) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Этот банк не выбран по умолчанию");
        } else {
            defaultBank.remove(login);
        }
        return BankServer.Answer.ok(BankServer.Json.object("phoneNumber", phone));
    }

    /** Null when the form carries the user's one-time code; else the answer asking for it or refusing it. */
    BankServer.Answer checkCode(String login, String phone, Map<String, String> form) {
        String code = form.get("verificationCode");
        if (code == null) {
            return BankServer.Answer.error(NetHandlers.NEED_CODE, "Введите код, отправленный на " + phone);
        }
        if (!code.equals(codes.get(login))) {
            return BankServer.Answer.error(BankServer.BAD_REQUEST, "Неверный код");
        }
        return null;
    }

    private String[] bank(String id) {
        for (String[] b : fpsBanks) {
            if (b[1].equals(id)) {
                return b;
            }
        }
        return null;
    }

    // subscription|login|subscriptionId|tradeName|legalName|purpose|productId (a<accountId>)|active
    private List<Object> subscriptions(String login, Map<String, String> form) {
        String id = form.get("subscriptionId");
        int page = form.containsKey("page") ? Integer.parseInt(form.get("page")) : 1;
        int size = form.containsKey("countForPage") ? Integer.parseInt(form.get("countForPage")) : Integer.MAX_VALUE;
        List<Object> all = new ArrayList<>();
        for (String[] s : subscriptions) {
            if (s[1].equals(login) && (id == null || s[2].equals(id))) {
                all.add(BankServer.Json.object("subscriptionId", Long.parseLong(s[2]), "tradeName", s[3],
                        "legalName", s[4], "purpose", s[5], "product", s[6], "isActive", s[7]));
            }
        }
        long from = Math.min(all.size(), (page - 1L) * size);
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private BankServer.Answer changeSubscription(String login, Map<String, String> form, boolean change) {
        for (String[] s : subscriptions) {
            if (s[1].equals(login) && s[2].equals(form.get("subscriptionId"))) {
                if (!Boolean.parseBoolean(s[7])) {
                    return BankServer.Answer.error(BankServer.BAD_REQUEST, "Подписка уже отключена");
                }
                if (change) {
                    if (form.get("product") == null || form.get("product").isEmpty()) {
                        return BankServer.Answer.error(BankServer.BAD_REQUEST, "Выберите счёт для оплаты");
                    }
                    s[6] = form.get("product");
                } else {
                    s[7] = "false";
                }
                return BankServer.Answer.ok(BankServer.Json.object("tradeName", s[3], "legalName", s[4],
                        "purpose", s[5], "status", "SUCCESS",
                        "message", change ? "Счёт для оплаты подписки изменён" : "Подписка отключена"));
            }
        }
        return BankServer.Answer.error(BankServer.BAD_REQUEST, "Подписка не найдена");
    }
}
