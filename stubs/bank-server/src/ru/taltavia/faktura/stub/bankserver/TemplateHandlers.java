/*
 * Stand-in for the bank web service's template and group payment calls: a template saved from a
 * payment made, template groups set and edited, the services found at an address, the search over
 * templates and services, and the confirmation of a group's payments. Part of the bank-server
 * stand-in: it computes on BankServer's in-memory state (the groups of PaymentHandlers, the orders
 * and services of NetHandlers) and its records in net-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

/**
 * Keeps template and group state in memory and answers calls on it. load splits each net-data line
 * on "|", keeps addressservice rows, and appends servicetemplate rows, minus the tag, to
 * net.serviceTemplates. call passes each known method to its handler and gives null for any other.
 * Templates live in bank.templates, net.serviceTemplates, orderTemplates and the currency handler;
 * each group in bank.payments.groups keeps their ids comma-joined in g[7], which setGroup checks
 * against all four and deleteTemplate prunes. currency must be set before setGroup runs.
 * confirmGroup checks the code and each account's total before it debits anything, so a shortfall
 * debits nothing and leaves every order waiting.
 */
final class TemplateHandlers {
    /** The net-data.txt records read here. */
    static final Set<String> RECORDS = Set.of("addressservice", "servicetemplate");

    private final Bank bank;
    private final NetHandlers net;
    /** addressservice|address|id|serviceId|accNumber|accNameAndOwner|debtSum */
    private final List<String[]> addressServices = new ArrayList<>();
    /** Templates saved from an order: [login, templateId, name, orderId, accountId, amount, description, autoPayActive]. */
    private final List<String[]> orderTemplates = new ArrayList<>();
    /** The user's currency templates, listed by getTemplates with these. */
    CurrencyHandlers currency;

    private TemplateHandlers(Bank bank, NetHandlers net) {
        this.bank = bank;
        this.net = net;
    }

    static TemplateHandlers load(List<String> netLines, Bank bank, NetHandlers net) {
        TemplateHandlers handlers = new TemplateHandlers(bank, net);
        for (String line : netLines) {
            String[] f = line.split("\\|", -1);
            if ("addressservice".equals(f[0])) {
                handlers.addressServices.add(f);
            } else if ("servicetemplate".equals(f[0])) {
                // servicetemplate|login|id|name|serviceId|accNumber|instanceId|autoPayActive
                net.serviceTemplates.add(java.util.Arrays.copyOfRange(f, 1, 8));
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "createTemplate": return createTemplate(login, Long.parseLong(form.get("orderId")), form.get("name"));
            case "setTemplateGroup": return setGroup(login, Json.readObject(form.get("json")));
            case "editTemplateGroup": return editGroup(login, Json.readObject(form.get("json")));
            case "getServicesByAddress": return servicesAt(login, form.get("address"));
            case "getServicesByGroupAddress": return servicesAt(login, form.get("groupAddress"));
            case "searchTemplatesAndServices": return search(login, NetHandlers.first(form, "searchString", "query", "text"));
            case "confirmGroupPayment": return confirmGroup(login, Json.readObject(form.get("json")));
            case "updateTemplate": return updateOrderTemplate(login, Json.readObject(form.get("settings")));
            default: return null;
        }
    }

    /** The user's template saved from an order: [login, templateId, name, orderId, accountId, amount, description, autoPayActive]; null when none. */
    String[] orderTemplate(String login, String id) {
        for (String[] t : orderTemplates) if (t[0].equals(login) && t[1].equals(id)) return t;
        return null;
    }

    /** The templates saved from orders, listed with the others. */
    List<Object> templates(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] t : orderTemplates) {
            if (t[0].equals(login)) {
                String[] account = bank.account(login, t[4]);
                list.add(Json.object("id", Long.parseLong(t[1]), "customerId", Long.parseLong(t[1]), "name", t[2],
                        "orderId", Long.parseLong(t[3]), "sum", new BigDecimal(t[5]),
                        "currency", BankServer.currency(account == null ? "RUB" : account[4]), "accNameAndOwner", t[6],
                        "settings", Json.object("isCanChangeName", true, "isCanChangeSchedule", true, "isCanDelete", true,
                                "autoPay", Json.object("isActive", t.length > 7 && Boolean.parseBoolean(t[7])))));
            }
        }
        return list;
    }

    // ---- templates

    /** Each template listed with the id of the user's group holding it (groupId), if any. */
    @SuppressWarnings("unchecked")
    List<Object> withGroups(String login, List<Object> templates) {
        for (Object t : templates) {
            Map<String, Object> template = (Map<String, Object>) t;
            for (String[] g : bank.payments.groups) {
                if (g[1].equals(login) && List.of(g[7].split(",")).contains(String.valueOf(template.get("id")))) {
                    template.put("groupId", Long.parseLong(g[2]));
                }
            }
        }
        return templates;
    }

    /** Deletes one of the user's templates of any kind; it leaves the groups that held it. */
    Answer deleteTemplate(String login, String id) {
        boolean removed = bank.templates.removeIf(t -> t[1].equals(login) && t[2].equals(id))
                | net.serviceTemplates.removeIf(t -> t[0].equals(login) && t[1].equals(id))
                | orderTemplates.removeIf(t -> t[0].equals(login) && t[1].equals(id));
        if (!removed) {
            return Answer.error(BankServer.BAD_REQUEST, "Шаблон не найден");
        }
        for (String[] g : bank.payments.groups) {
            if (g[1].equals(login)) {
                List<String> ids = new ArrayList<>(List.of(g[7].split(",")));
                ids.remove(id);
                g[7] = String.join(",", ids);
            }
        }
        return Answer.ok(Json.object("templateId", Long.parseLong(id)));
    }

    /** A payment that went through becomes a template under the name given. */
    private Answer createTemplate(String login, long orderId, String name) {
        String[] order = net.orders.get(orderId);
        if (order == null || !order[0].equals(login)) {
            return Answer.error(BankServer.BAD_REQUEST, "Платёж не найден");
        }
        if (name == null || name.isBlank()) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите название шаблона");
        }
        long id = bank.nextId++;
        orderTemplates.add(new String[] {login, String.valueOf(id), name.trim(), String.valueOf(orderId), order[1],
                new BigDecimal(order[3]).abs().toPlainString(), order[4], "false"});
        return Answer.ok(Json.object("state", "SUCCESSES", "message", "Шаблон сохранён", "orderId", orderId,
                "templateId", id, "templateName", name.trim()));
    }

    /** New name or autopayment (regular payment) of a template saved from an order. */
    private Answer updateOrderTemplate(String login, Map<String, Object> settings) {
        Object id = settings.containsKey("templateId") ? settings.get("templateId") : settings.get("id");
        for (String[] t : orderTemplates) {
            if (t[0].equals(login) && id != null && t[1].equals(new BigDecimal(id.toString()).toBigInteger().toString())) {
                Object name = settings.containsKey("templateName") ? settings.get("templateName") : settings.get("name");
                if (name != null) {
                    if (name.toString().isBlank()) {
                        return Answer.error(BankServer.BAD_REQUEST, "Шаблону нужно название");
                    }
                    t[2] = name.toString().trim();
                }
                Object autoPay = settings.get("autoPay");
                if (autoPay instanceof Map && ((Map<?, ?>) autoPay).get("isActive") instanceof Boolean) {
                    t[7] = ((Map<?, ?>) autoPay).get("isActive").toString();
                }
                return Answer.ok(Json.object("templateId", Long.parseLong(t[1])));
            }
        }
        return Answer.error(BankServer.BAD_REQUEST, "Шаблон не найден");
    }

    /** The ids (customerId) of all the user's templates. */
    private Set<String> templateIds(String login) {
        Set<String> ids = new LinkedHashSet<>();
        for (String[] t : bank.templates) if (t[1].equals(login)) ids.add(t[2]);
        for (String[] t : net.serviceTemplates) if (t[0].equals(login)) ids.add(t[1]);
        for (String[] t : orderTemplates) if (t[0].equals(login)) ids.add(t[1]);
        for (Object t : currency.templates(login)) ids.add(String.valueOf(((Map<?, ?>) t).get("customerId")));
        return ids;
    }

    /** All the user's templates as listed (transfer, service and order ones). */
    private List<Object> allTemplates(String login) {
        List<Object> list = bank.templates(login);
        list.addAll(net.templates(login));
        list.addAll(templates(login));
        return list;
    }

    // ---- groups: group|login|groupId|name|color|iconName|address|templateId,...

    private String[] group(String login, Object id) {
        if (id == null) {
            return null;
        }
        String wanted = new BigDecimal(id.toString()).toBigInteger().toString();
        for (String[] g : bank.payments.groups) {
            if (g[1].equals(login) && g[2].equals(wanted)) {
                return g;
            }
        }
        return null;
    }

    private static Map<String, Object> groupObject(String[] g) {
        List<Object> ids = new ArrayList<>();
        for (String id : g[7].split(",")) if (!id.isEmpty()) ids.add(id);
        return Json.object("id", Long.parseLong(g[2]), "name", g[3], "color", g[4].isEmpty() ? null : g[4],
                "iconName", g[5].isEmpty() ? null : g[5], "groupAddress", g[6].isEmpty() ? null : g[6], "templateIds", ids);
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString().replace("|", " ").trim();
    }

    /** Creates a group (no id) of the user's templates, or replaces the templates of the group with that id. */
    private Answer setGroup(String login, Map<String, Object> body) {
        List<String> ids = new ArrayList<>();
        Object list = body.get("templateIds");
        if (list instanceof List) for (Object id : (List<?>) list) ids.add(text(id));
        if (ids.isEmpty() || !templateIds(login).containsAll(ids)) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите свои шаблоны для группы");
        }
        String[] g;
        if (body.get("id") != null) {
            g = group(login, body.get("id"));
            if (g == null) {
                return Answer.error(BankServer.BAD_REQUEST, "Группа не найдена");
            }
        } else {
            String name = text(body.get("infoString"));
            if (name.isEmpty()) {
                return Answer.error(BankServer.BAD_REQUEST, "Укажите название группы");
            }
            g = new String[] {"group", login, String.valueOf(bank.payments.nextId++), name, "", "", "", ""};
            bank.payments.groups.add(g);
        }
        if (!text(body.get("color")).isEmpty()) g[4] = text(body.get("color"));
        if (!text(body.get("iconName")).isEmpty()) g[5] = text(body.get("iconName"));
        g[7] = String.join(",", ids);
        return Answer.ok(groupObject(g));
    }

    /** A group's new name, colour, icon or address (requestObject.group). */
    @SuppressWarnings("unchecked")
    private Answer editGroup(String login, Map<String, Object> body) {
        Object request = body.get("requestObject");
        Object group = request instanceof Map ? ((Map<String, Object>) request).get("group") : null;
        if (!(group instanceof Map)) {
            return Answer.error(BankServer.BAD_REQUEST, "Нет группы для изменения");
        }
        Map<String, Object> to = (Map<String, Object>) group;
        String[] g = group(login, to.get("id"));
        if (g == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Группа не найдена");
        }
        if (to.containsKey("name") && text(to.get("name")).isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите название группы");
        }
        if (to.containsKey("name")) g[3] = text(to.get("name"));
        if (to.containsKey("color")) g[4] = text(to.get("color"));
        if (to.containsKey("iconName")) g[5] = text(to.get("iconName"));
        if (to.containsKey("groupAddress")) g[6] = text(to.get("groupAddress"));
        return Answer.ok(groupObject(g));
    }

    // ---- services at an address, search

    private static String normal(String address) {
        return address == null ? "" : address.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    private Map<String, Object> foundService(String[] s) {
        String[] service = net.service(s[3]);
        return Json.object("id", Long.parseLong(s[2]), "name", service == null ? null : service[2],
                "providerName", service == null ? null : service[3], "accNameAndOwner", s[5], "accNumber", s[4],
                "serviceId", Long.parseLong(s[3]), "defaultTemplateName", service == null ? s[4] : service[2] + " " + s[4],
                "debtSum", new BigDecimal(s[6]), "orderSum", new BigDecimal(s[6]),
                "icon", Json.object("icon", "service_" + s[3], "backgroundColor", "#2196F3", "color", "#FFFFFF"));
    }

    /** The services billed at the address and the user's templates that already pay one of them. */
    private Answer servicesAt(String login, String address) {
        String wanted = normal(address);
        if (wanted.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите адрес");
        }
        List<Object> services = new ArrayList<>();
        Set<String> accounts = new LinkedHashSet<>();
        for (String[] s : addressServices) {
            if (normal(s[1]).equals(wanted)) {
                services.add(foundService(s));
                accounts.add(s[3] + "|" + s[4]);
            }
        }
        List<Object> templates = new ArrayList<>();
        for (Object t : net.templates(login)) {
            Map<?, ?> template = (Map<?, ?>) t;
            if (accounts.contains(template.get("serviceId") + "|" + template.get("accNameAndOwner"))) {
                templates.add(template);
            }
        }
        return Answer.ok(Json.object("services", services, "templates", templates));
    }

    /** The user's templates and the bank's services whose name holds the text. */
    private Answer search(String login, String text) {
        String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT).trim();
        if (wanted.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "Укажите текст для поиска");
        }
        List<Object> templates = new ArrayList<>();
        for (Object t : allTemplates(login)) {
            if (String.valueOf(((Map<?, ?>) t).get("name")).toLowerCase(Locale.ROOT).contains(wanted)) {
                templates.add(t);
            }
        }
        List<Object> services = new ArrayList<>();
        for (String[] s : net.services) {
            if ((s[2] + " " + s[3]).toLowerCase(Locale.ROOT).contains(wanted)) {
                services.add(Json.object("id", Long.parseLong(s[1]), "serviceId", s[1], "name", s[2], "providerName", s[3]));
            }
        }
        return Answer.ok(Json.object("templates", templates, "services", services));
    }

    // ---- the group's payments

    /**
     * Pays the group's waiting orders (requestObject.listOrders) with the one-time code in
     * info.verificationCode, all or none: each account must hold the sum of its orders. With
     * cancel the orders are dropped.
     */
    @SuppressWarnings("unchecked")
    private Answer confirmGroup(String login, Map<String, Object> body) {
        Map<String, Object> request = body.get("requestObject") instanceof Map
                ? (Map<String, Object>) body.get("requestObject") : Json.object();
        List<Long> ids = new ArrayList<>();
        if (request.get("listOrders") instanceof List) {
            for (Object o : (List<?>) request.get("listOrders")) {
                ids.add(new BigDecimal(((Map<?, ?>) o).get("orderId").toString()).longValueExact());
            }
        }
        List<String[]> orders = new ArrayList<>();
        for (Long id : ids) {
            String[] o = net.groupOrders.get(id);
            if (o == null || !o[0].equals(login)) {
                return Answer.error(BankServer.BAD_REQUEST, "Нет такого ожидающего платежа: " + id);
            }
            orders.add(o);
        }
        if (orders.isEmpty()) {
            return Answer.error(BankServer.BAD_REQUEST, "В группе нет платежей для подтверждения");
        }
        if (Boolean.TRUE.equals(request.get("cancel"))) {
            ids.forEach(net.groupOrders::remove);
            return Answer.ok(Json.object("cancelled", ids.size()));
        }
        Map<String, Object> info = body.get("info") instanceof Map ? (Map<String, Object>) body.get("info") : Json.object();
        Map<String, String> codeForm = new HashMap<>();
        if (info.get("verificationCode") != null) codeForm.put("verificationCode", info.get("verificationCode").toString());
        Answer codeAnswer = net.checkCode(login, codeForm);
        if (codeAnswer != null) {
            return codeAnswer;
        }
        Map<String, BigDecimal> perAccount = new HashMap<>();
        for (String[] o : orders) perAccount.merge(o[1], new BigDecimal(o[2]), BigDecimal::add);
        for (Map.Entry<String, BigDecimal> e : perAccount.entrySet()) {
            String[] account = bank.account(login, e.getKey());
            if (account == null || new BigDecimal(account[5]).compareTo(e.getValue()) < 0) {
                return Answer.error(BankServer.NOT_ENOUGH_MONEY, "Недостаточно средств для платежей группы");
            }
        }
        List<Object> done = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < orders.size(); i++) {
            String[] o = orders.get(i);
            String[] account = bank.account(login, o[1]);
            BigDecimal amount = new BigDecimal(o[2]);
            net.debit(account, amount);
            net.groupOrders.remove(ids.get(i));
            long orderId = net.record(login, o[1], amount.negate(), o[3]);
            net.waiting.add(orderId); // executed by the bank later: until then it may be revoked
            total = total.add(amount);
            done.add(NetHandlers.completed(orderId, amount, account[4], "SERVICE", o[3], "Платёж исполнен"));
        }
        return Answer.ok(Json.object("state", "SUCCESSES", "orders", done, "amount", total));
    }
}
