/*
 * Stand-in for the bank web service's calls of the payments tab: the catalogue of
 * payment categories and their services, the form a template saved from a payment opens (the type
 * and fields of the order it was saved from), the transfer to a client of the bank by phone and the
 * SBP transfer to an organization, the autopayment's period and its next dates. Part of the bank-server stand-in: it computes on BankServer's
 * in-memory state (accounts, the services and orders of NetHandlers, the order templates of
 * TemplateHandlers) and its records in paytab-data.txt.
 */
package ru.taltavia.faktura.stub.bankserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Bank;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class PaymentsTabHandlers {
    private final Bank bank;
    private final NetHandlers net;
    /** servicecategory|categoryId|name|serviceId,... */
    private final List<String[]> categories = new ArrayList<>();
    /** fpsorg|inn|name: organizations SBP transfers reach by their taxpayer number. */
    private final List<String[]> organizations = new ArrayList<>();
    /** The orders paid here: orderId to the order's form type and the fields a template saved from it fills. */
    private final Map<Long, Map<String, Object>> orderForms = new HashMap<>();
    private final TemplateHandlers templates;
    /** templateId to the autopayment last saved for the template (isActive, period, periodStart, periodEnd). */
    private final Map<String, Map<String, Object>> autoPays = new HashMap<>();

    private PaymentsTabHandlers(Bank bank, NetHandlers net, TemplateHandlers templates) {
        this.bank = bank;
        this.net = net;
        this.templates = templates;
    }

    static PaymentsTabHandlers load(Path file, Bank bank, NetHandlers net, TemplateHandlers templates) throws IOException {
        PaymentsTabHandlers handlers = new PaymentsTabHandlers(bank, net, templates);
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "servicecategory": handlers.categories.add(f); break;
                case "fpsorg": handlers.organizations.add(f); break;
                default: throw new IllegalArgumentException("Unknown record: " + line);
            }
        }
        return handlers;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(String login, String method, Map<String, String> form) {
        switch (method) {
            case "getServiceCatalog": return Answer.ok(Json.object("categories", catalogue()));
            case "formParams": return templateForm(login, form.get("templateId"));
            case "transferByPhone": return transferByPhone(login, form);
            case "fpsTransferOrganization": return organizationTransfer(login, form);
            case "updateTemplate": return noteAutoPay(login, Json.readObject(form.get("settings")));
            case "getNextAutoPayments": return nextAutoPayments(login, form);
            default: return null;
        }
    }

    /** Notes the type and fields of an order just paid by one of these calls (for the templates saved from it). */
    @SuppressWarnings("unchecked")
    void noteOrder(String login, String method, Map<String, String> form, Answer answer) {
        if (answer == null || answer.resultCode != BankServer.OK || !(answer.object instanceof Map)
                || !(((Map<String, Object>) answer.object).get("orderId") instanceof Long)) {
            return;
        }
        long orderId = (Long) ((Map<String, Object>) answer.object).get("orderId");
        String phone = NetHandlers.first(form, "phoneNumber", "phone");
        switch (method) {
            case "payService":
                orderForms.put(orderId, Json.object("orderFormType", "BILLING", "serviceId", form.get("serviceId"),
                        "accNumber", form.get("accNumber")));
                break;
            case "fpsTransfer":
                boolean own = phone != null && digits(phone).equals(digits(bank.phone(login)));
                orderForms.put(orderId, Json.object("orderFormType", own ? "TRANSFER_OWN_OTHER_BANK_PHONE"
                        : "TRANSFER_OTHER_OTHER_BANK_PHONE", "toPhoneNumber", phone));
                break;
            case "transferByPhone":
                orderForms.put(orderId, Json.object("orderFormType", "TRANSFER_PHONE", "toPhoneNumber", phone,
                        "toMessage", form.get("comment")));
                break;
            case "fpsTransferOrganization":
                orderForms.put(orderId, Json.object("orderFormType", "TRANSFER_OTHER_BANK"));
                break;
            case "currencyTransfer":
                orderForms.put(orderId, Json.object("orderFormType", "TRANSFER_CUR"));
                break;
            default:
                break;
        }
    }

    /** The templates saved from an order paid here get the order's form type (and a service's id). */
    @SuppressWarnings("unchecked")
    List<Object> withFormTypes(List<Object> list) {
        for (Object t : list) {
            Map<String, Object> template = (Map<String, Object>) t;
            Map<String, Object> order = template.get("orderId") instanceof Long && !template.containsKey("orderFormType")
                    ? orderForms.get((Long) template.get("orderId")) : null;
            if (order != null) {
                template.put("orderFormType", order.get("orderFormType"));
                if (order.get("serviceId") != null) template.put("serviceId", order.get("serviceId"));
            }
            Map<String, Object> autoPay = autoPays.get(template.get("customerId") == null ? null
                    : template.get("customerId").toString());
            if (autoPay != null && template.get("settings") instanceof Map) {
                ((Map<String, Object>) template.get("settings")).put("autoPay", autoPay);
            }
        }
        return list;
    }

    // ---- autopayments

    private static String templateId(Map<String, Object> settings) {
        Object id = settings.containsKey("templateId") ? settings.get("templateId") : settings.get("id");
        return id == null ? null : new BigDecimal(id.toString()).toBigInteger().toString();
    }

    /** Keeps the period and dates of the autopayment being saved; the template's own handler saves the rest (null). */
    @SuppressWarnings("unchecked")
    private Answer noteAutoPay(String login, Map<String, Object> settings) {
        if (settings.get("autoPay") instanceof Map) {
            Map<String, Object> autoPay = (Map<String, Object>) settings.get("autoPay");
            String start = (String) autoPay.get("periodStart");
            String end = (String) autoPay.get("periodEnd");
            if (date(start) == null && start != null && !start.isEmpty() || date(end) == null && end != null && !end.isEmpty()) {
                return Answer.error(BankServer.BAD_REQUEST, "Укажите даты автоплатежа как дд.мм.гггг");
            }
            autoPays.put(templateId(settings), Json.object("isActive", Boolean.TRUE.equals(autoPay.get("isActive")),
                    "period", autoPay.get("period"), "periodStart", start == null ? "" : start, "periodEnd", end == null ? "" : end));
        }
        return null;
    }

    private static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text, BankServer.APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * The template's next three autopayments as the app's NextAutoPayments reads them: {dates
     * (dd.MM.yyyy), sum, currency}, every period (MONTH, WEEK, QUARTER) from the start date up to the end date.
     */
    @SuppressWarnings("unchecked")
    private Answer nextAutoPayments(String login, Map<String, String> form) {
        Map<String, Object> settings = Json.readObject(form.get("settings"));
        String id = templateId(settings);
        String[] orderTemplate = templates.orderTemplate(login, id);
        BigDecimal sum;
        if (orderTemplate != null) {
            sum = new BigDecimal(orderTemplate[5]);
        } else {
            Answer answer = net.call(login, "getNextAutoPayments", form);
            if (answer.resultCode != BankServer.OK) {
                return answer;
            }
            List<Object> payments = (List<Object>) ((Map<String, Object>) answer.object).get("payments");
            sum = (BigDecimal) ((Map<String, Object>) payments.get(0)).get("amount");
        }
        Map<String, Object> autoPay = settings.get("autoPay") instanceof Map
                ? (Map<String, Object>) settings.get("autoPay") : autoPays.getOrDefault(id, Json.object());
        LocalDate today = LocalDate.now();
        LocalDate next = date((String) autoPay.get("periodStart"));
        LocalDate end = date((String) autoPay.get("periodEnd"));
        String period = String.valueOf(autoPay.get("period"));
        if (next == null) next = today.plusMonths(1);
        List<Object> dates = new ArrayList<>();
        while (dates.size() < 3 && (end == null || !next.isAfter(end))) {
            if (!next.isBefore(today)) dates.add(next.format(BankServer.APP_DATE));
            next = "WEEK".equals(period) ? next.plusWeeks(1) : next.plusMonths("QUARTER".equals(period) ? 3 : 1);
        }
        return Answer.ok(Json.object("dates", dates, "sum", sum, "currency", BankServer.currency("RUB")));
    }

    /**
     * The form of a template saved from an order paid here: a service's billing form with the payer's
     * account and the sum, or the order's form filled with its account, sum and payee; null for other templates.
     */
    private Answer templateForm(String login, String templateId) {
        String[] t = templateId == null ? null : templates.orderTemplate(login, templateId);
        Map<String, Object> order = t == null ? null : orderForms.get(Long.parseLong(t[3]));
        if (order == null) {
            return null;
        }
        if ("BILLING".equals(order.get("orderFormType"))) {
            Map<String, String> billing = new HashMap<>();
            billing.put("serviceId", (String) order.get("serviceId"));
            billing.put("accNumber", (String) order.get("accNumber"));
            billing.put("amount", t[5]);
            return net.call(login, "formParams", billing);
        }
        Answer answer = net.call(login, "formParams", Map.of("orderType", (String) order.get("orderFormType")));
        @SuppressWarnings("unchecked")
        Map<String, Object> orderForm = answer.object instanceof Map
                ? (Map<String, Object>) ((Map<String, Object>) answer.object).get("orderForm") : null;
        if (orderForm != null) {
            orderForm.put("from", "a" + t[4]);
            orderForm.put("sumS", t[5]);
            orderForm.put("toPhoneNumber", order.get("toPhoneNumber"));
            orderForm.put("toMessage", order.get("toMessage"));
        }
        return answer;
    }

    // ---- transfers

    /** The account a form names ("a<accountId>", a card "c<cardId>" for its account, or the id). */
    private String[] fromAccount(String login, Map<String, String> form) {
        String id = NetHandlers.first(form, "from", "fromAccountId", "accountId");
        if (id == null) {
            return null;
        }
        if (id.startsWith("c")) {
            for (String[] c : bank.cards) {
                if (c[1].equals(login) && c[2].equals(id.substring(1))) return bank.account(login, c[3]);
            }
            return null;
        }
        return bank.account(login, id.startsWith("a") ? id.substring(1) : id);
    }

    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    /** The transfer to another client of the bank found by phone, in the debit account's currency; confirmed with the code. */
    private Answer transferByPhone(String login, Map<String, String> form) {
        String[] from = fromAccount(login, form);
        String phone = NetHandlers.first(form, "phoneNumber", "phone");
        String payee = null;
        for (String[] u : bank.users.values()) {
            if (phone != null && digits(phone).length() == 10 && digits(u[6]).equals(digits(phone))) payee = u[1];
        }
        if (payee == null || payee.equals(login)) {
            return Answer.error(BankServer.BAD_REQUEST, "Клиент банка с этим номером не найден");
        }
        // The account the payee chose for incoming phone transfers (SBP settings), when it is in this currency.
        String[] chosen = bank.sbpSettings.incomingAccount(bank, payee, null);
        String[] to = from == null ? null : chosen != null && chosen[4].equals(from[4]) ? chosen : net.firstAccount(payee, from[4]);
        if (from != null && to == null) {
            return Answer.error(BankServer.BAD_REQUEST, "У получателя нет счёта в валюте " + from[4]);
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        to[5] = new BigDecimal(to[5]).add(amount).toPlainString();
        long orderId = net.record(login, from[2], amount.negate(), "Перевод по телефону " + bank.users.get(payee)[4]);
        net.record(payee, to[2], amount, "Перевод по телефону от " + bank.users.get(login)[4]);
        return Answer.ok(NetHandlers.completed(orderId, amount, from[4], "TRANSFER_PHONE", phone, "Перевод отправлен"));
    }

    /** The SBP transfer to an organization named by its taxpayer number (fpsorg), in roubles; confirmed with the code. */
    private Answer organizationTransfer(String login, Map<String, String> form) {
        String[] org = null;
        for (String[] o : organizations) {
            if (o[1].equals(form.get("inn"))) org = o;
        }
        if (org == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Организация с этим ИНН не найдена");
        }
        String[] from = fromAccount(login, form);
        if (from != null && !"RUB".equals(from[4])) {
            return Answer.error(BankServer.BAD_REQUEST, "Переводы СБП возможны только с рублёвых счетов");
        }
        BigDecimal amount = NetHandlers.amountOf(form);
        Answer refused = net.debitWithCode(login, from, amount, form);
        if (refused != null) {
            return refused;
        }
        long orderId = net.record(login, from[2], amount.negate(), "Перевод СБП: " + org[2]);
        return Answer.ok(NetHandlers.completed(orderId, amount, "RUB", "FPS", org[2], "Перевод отправлен"));
    }

    /** The categories in the bank's order, each with the services the bank takes payments for in it. */
    private List<Object> catalogue() {
        List<Object> list = new ArrayList<>();
        for (String[] c : categories) {
            List<Object> services = new ArrayList<>();
            for (String id : c[3].split(",")) {
                for (String[] s : net.services) {
                    if (s[1].equals(id)) {
                        services.add(Json.object("serviceId", Long.parseLong(s[1]), "name", s[2], "providerName", s[3]));
                    }
                }
            }
            list.add(Json.object("id", Integer.parseInt(c[1]), "name", c[2], "services", services));
        }
        return list;
    }
}
