/*
 * Stand-in for the bank's web service (MOBWS), part of the loan screens: the step form of a loan
 * application (the user's own data as the bank knows it, the fields the user adds), the bank's
 * external application page and a pre-approved variant made the main one; the client's loans and
 * their early repayment (its terms, the order that lowers the debt, the new schedule as a PDF).
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class LoansHandlers {
    /** The variants made main, "productId|variantId". */
    final List<String> mainVariants = new ArrayList<>();
    /** The loans: login|id|number|product|open date|maturity date|amount|outstanding debt|the account serving it. */
    private final List<String[]> loans = new ArrayList<>(List.<String[]>of(
            "demo|7001|45-К/2025|Потребительский кредит|15.03.2025|15.03.2030|500000|320000|2".split("\\|")));
    /** The early repayments ordered: loan id -> "full|amount|date|reduce mode" each. */
    final Map<String, List<String>> earlyRepayments = new LinkedHashMap<>();
    private static final BigDecimal MIN_PARTIAL = new BigDecimal(1000);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        switch (method) {
            case "getCreditUserForm":
                return creditUserForm(bank.userRecord(login), form.get("productId"), form.get("pprId"));
            case "setMainVariant":
                if (form.get("productId") == null || form.get("variantId") == null) {
                    return Answer.error(BankServer.BAD_REQUEST, "Не выбран вариант кредита");
                }
                mainVariants.add(form.get("productId") + "|" + form.get("variantId"));
                return Answer.ok(Json.object());
            case "getExternalCreditUserForm":
                return Answer.ok(Json.object("url", "https://bank.example/credit/form?client=" + bank.userRecord(login)[3]));
            case "getEarlyRepaymentParams":
                return earlyRepaymentParams(loan(login, form.get("loanId")));
            case "sendEarlyRepayment":
                return sendEarlyRepayment(loan(login, form.get("loanId")), form);
            case "getEarlyRepayScheduleAsPdf":
                return schedulePdf(loan(login, form.get("loanId")), form.get("amount"));
            default:
                return null;
        }
    }

    /** The finances page's loans section (getMyFinancesPage, type LOANS). */
    Map<String, Object> finances(String login) {
        List<Object> list = new ArrayList<>();
        for (String[] l : loans) {
            if (l[0].equals(login)) {
                list.add(json(l));
            }
        }
        return Json.object("loans", list);
    }

    /** The finances page's accounts with the loan each one serves (its "loan", which the card screen reads). */
    @SuppressWarnings("unchecked")
    Map<String, Object> withAccountLoans(String login, Map<String, Object> finances) {
        for (Object a : (List<?>) finances.get("accounts")) {
            for (String[] l : loans) {
                if (l[0].equals(login) && l[8].equals(String.valueOf(((Map<?, ?>) a).get("id")))) {
                    ((Map<String, Object>) a).put("loan", json(l));
                }
            }
        }
        return finances;
    }

    private static Map<String, Object> json(String[] l) {
        return Json.object("id", Long.parseLong(l[1]), "productId", "l" + l[1], "number", l[2],
                "productName", l[3], "openDate", l[4], "maturityDate", l[5], "currency", Json.object("code", "RUB"),
                "amount", new BigDecimal(l[6]), "outstandingDebt", new BigDecimal(l[7]),
                "earlyRepayment", true, "earlyFullRepayment", true);
    }

    private String[] loan(String login, String id) {
        for (String[] l : loans) {
            if (l[0].equals(login) && l[1].equals(id)) {
                return l;
            }
        }
        return null;
    }

    /** Partial: from 1 000 up to the debt, on a date within two months; full: the whole debt on the next payment date. */
    private static Answer earlyRepaymentParams(String[] loan) {
        if (loan == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Кредит не найден");
        }
        LocalDate today = LocalDate.now();
        String next = today.plusDays(10).format(DATE);
        BigDecimal debt = new BigDecimal(loan[7]);
        return Answer.ok(Json.object("mode", "ANY",
                "partialRepayment", Json.object("minAmount", MIN_PARTIAL, "maxAmount", debt, "currentAmount", new BigDecimal(10000),
                        "nextPaymentDate", next, "minPaymentDate", today.plusDays(1).format(DATE),
                        "maxPaymentDate", today.plusMonths(2).format(DATE), "dateCanBeChanged", true,
                        "canGetEarlyRepaySchedule", true, "comment", "Сумма спишется со счёта погашения кредита в выбранную дату"),
                "fullRepayment", Json.object("currentAmount", debt, "nextPaymentDate", next, "dateCanBeChanged", false)));
    }

    /** The order lowers the debt at once (the stand-in does not wait for the date). */
    private Answer sendEarlyRepayment(String[] loan, Map<String, String> form) {
        if (loan == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Кредит не найден");
        }
        boolean full = Boolean.parseBoolean(form.get("full"));
        BigDecimal debt = new BigDecimal(loan[7]);
        BigDecimal amount = full ? debt : form.get("amount") == null ? null : new BigDecimal(form.get("amount"));
        if (amount == null || amount.compareTo(MIN_PARTIAL) < 0 || amount.compareTo(debt) > 0) {
            return Answer.error(BankServer.BAD_REQUEST, "Сумма досрочного погашения вне допустимых пределов");
        }
        if (!full && form.get("reduceMode") == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Выберите, что уменьшить: срок или платёж");
        }
        loan[7] = debt.subtract(amount).stripTrailingZeros().toPlainString();
        earlyRepayments.computeIfAbsent(loan[1], k -> new ArrayList<>())
                .add(full + "|" + amount.stripTrailingZeros().toPlainString() + "|" + form.get("date") + "|" + form.get("reduceMode"));
        return Answer.ok(Json.object());
    }

    /** A one-page PDF with the debt after the repayment. */
    private static Answer schedulePdf(String[] loan, String amount) {
        if (loan == null || amount == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Кредит не найден");
        }
        String rest = new BigDecimal(loan[7]).subtract(new BigDecimal(amount)).toPlainString();
        String pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]>>endobj\n% loan " + loan[2] + ", debt after " + rest
                + "\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return Answer.bytes(pdf.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** The person step: the name, birth date and phone the bank holds (read-only), the e-mail to confirm. */
    private static Answer creditUserForm(String[] user, String productId, String pprId) {
        if ((productId == null || productId.isEmpty()) && (pprId == null || pprId.isEmpty())) {
            return Answer.error(BankServer.BAD_REQUEST, "Не выбран кредитный продукт");
        }
        return Answer.ok(Json.object("personalInfo", Json.object(
                "fio", Json.object("code", "fio", "value", user[4], "readOnly", true),
                "birthDate", Json.object("code", "birthDate", "value", "01.02.1985", "readOnly", true),
                "mobilePhone", Json.object("code", "mobilePhone", "value", user[6], "readOnly", true),
                "email", Json.object("code", "email", "value", user[7]))));
    }
}
