/*
 * Stand-in for the bank's web service (MOBWS), part of the loan screens: the step form of a loan
 * application (the user's own data as the bank knows it, the fields the user adds), the bank's
 * external application page and a pre-approved variant made the main one; the client's loans (their
 * rates and payment schedules) and their early repayment (its terms, the order that lowers the debt, the new schedule as a PDF).
 */
package ru.taltavia.faktura.stub.bankserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.taltavia.faktura.stub.bankserver.BankServer.Answer;
import ru.taltavia.faktura.stub.bankserver.BankServer.Json;

final class LoansHandlers {
    /** The variants made main, "productId|variantId". */
    final List<String> mainVariants = new ArrayList<>();
    /** The loans (loan-data.txt): login|id|number|product|open date|maturity date|amount|outstanding debt|the account serving it|rate. */
    private final List<String[]> loans = new ArrayList<>();
    /** The loans' payment schedules (loan-data.txt): loanId|date|fact or plan|amount|principal|interest. */
    private final List<String[]> payments = new ArrayList<>();
    /** login -> birth date (loan-data.txt). */
    private final Map<String, String> birthDates = new java.util.HashMap<>();
    /** The early repayments ordered: loan id -> "full|amount|date|reduce mode" each. */
    final Map<String, List<String>> earlyRepayments = new LinkedHashMap<>();
    private static final BigDecimal MIN_PARTIAL = new BigDecimal(1000);

    /** Reads loan-data.txt: the loans, their schedules, the payday loans (MoneyForPaydayHandlers) and the clients' birth dates. */
    void load(java.nio.file.Path file, MoneyForPaydayHandlers payday) throws java.io.IOException {
        for (String line : java.nio.file.Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (line.isBlank() || line.startsWith("#")) continue;
            switch (f[0]) {
                case "loan": loans.add(java.util.Arrays.copyOfRange(f, 1, f.length)); break;
                case "loanpay": payments.add(java.util.Arrays.copyOfRange(f, 1, f.length)); break;
                case "paydayloan": payday.loans.add(java.util.Arrays.copyOfRange(f, 1, f.length)); break;
                case "birthdate": birthDates.put(f[1], f[2]); break;
                default: throw new IllegalArgumentException("Unknown record: " + line);
            }
        }
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    Answer call(BankServer.Bank bank, String login, String method, Map<String, String> form) {
        switch (method) {
            case "getCreditUserForm":
                return creditUserForm(bank.userRecord(login), birthDates.get(login), form.get("productId"), form.get("pprId"));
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
                return sendEarlyRepayment(bank, login, loan(login, form.get("loanId")), form);
            case "getEarlyRepayScheduleAsPdf":
                return schedulePdf(loan(login, form.get("loanId")), form.get("amount"), form.get("mode"));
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

    /** The loan with its rate, next payment and schedule: its payments (made and planned) and their totals. */
    private Map<String, Object> json(String[] l) {
        Map<String, Object> loan = Json.object("id", Long.parseLong(l[1]), "productId", "l" + l[1], "number", l[2],
                "productName", l[3], "openDate", l[4], "maturityDate", l[5], "currency", BankServer.currency("RUB"),
                "amount", new BigDecimal(l[6]), "outstandingDebt", new BigDecimal(l[7]),
                "earlyRepayment", true, "earlyFullRepayment", true, "rate", new BigDecimal(l[9]),
                "nextPayment", Json.object("date", nextPaymentDate(l).format(BankServer.APP_DATE), "amount", monthlyPayment(l)));
        List<Object> list = new ArrayList<>();
        BigDecimal fact = BigDecimal.ZERO;
        BigDecimal plan = BigDecimal.ZERO;
        for (String[] p : payments) {
            if (p[0].equals(l[1])) {
                boolean actual = "fact".equals(p[2]);
                BigDecimal amount = new BigDecimal(p[3]);
                list.add(Json.object("date", p[1], "actual", actual, "amount", amount,
                        "principal", new BigDecimal(p[4]), "interest", new BigDecimal(p[5])));
                if (actual) fact = fact.add(amount); else plan = plan.add(amount);
            }
        }
        if (!list.isEmpty()) {
            loan.put("schedule", Json.object("payments", list, "amounts", Json.object("factAmount", fact, "planAmount", plan)));
        }
        return loan;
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
    private Answer earlyRepaymentParams(String[] loan) {
        if (loan == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Кредит не найден");
        }
        LocalDate today = LocalDate.now();
        String next = nextPaymentDate(loan).format(BankServer.APP_DATE);
        BigDecimal debt = new BigDecimal(loan[7]);
        return Answer.ok(Json.object("mode", "ANY",
                "partialRepayment", Json.object("minAmount", MIN_PARTIAL, "maxAmount", debt, "currentAmount", monthlyPayment(loan),
                        "nextPaymentDate", next, "minPaymentDate", today.plusDays(1).format(BankServer.APP_DATE),
                        "maxPaymentDate", today.plusMonths(2).format(BankServer.APP_DATE), "dateCanBeChanged", true,
                        "canGetEarlyRepaySchedule", true, "comment", "Сумма спишется со счёта погашения кредита в выбранную дату"),
                "fullRepayment", Json.object("currentAmount", debt, "nextPaymentDate", next, "dateCanBeChanged", false)));
    }

    /** The next payment date of the schedule: monthly on the open date's day, after today. */
    private static LocalDate nextPaymentDate(String[] loan) {
        LocalDate date = LocalDate.parse(loan[4], BankServer.APP_DATE);
        while (!date.isAfter(LocalDate.now())) date = date.plusMonths(1);
        return date;
    }

    /** The payments left up to the maturity date, from the next one. */
    private static int monthsLeft(String[] loan) {
        int months = 0;
        for (LocalDate d = nextPaymentDate(loan); !d.isAfter(LocalDate.parse(loan[5], BankServer.APP_DATE)); d = d.plusMonths(1)) months++;
        return Math.max(months, 1);
    }

    /** The payment due on the next date: the schedule's planned one, else the annuity of the debt over the months left at the loan's rate. */
    private BigDecimal monthlyPayment(String[] loan) {
        String next = nextPaymentDate(loan).format(BankServer.APP_DATE);
        for (String[] p : payments) {
            if (p[0].equals(loan[1]) && p[1].equals(next) && "plan".equals(p[2])) return new BigDecimal(p[3]);
        }
        return annuity(new BigDecimal(loan[7]).doubleValue(), Double.parseDouble(loan[9]) / 1200, monthsLeft(loan));
    }

    private static BigDecimal annuity(double debt, double rate, int months) {
        return BigDecimal.valueOf(debt * rate / (1 - Math.pow(1 + rate, -months))).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** The order lowers the debt at once (the stand-in does not wait for the date), the serving account pays it. */
    private Answer sendEarlyRepayment(BankServer.Bank bank, String login, String[] loan, Map<String, String> form) {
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
        String[] account = bank.account(login, loan[8]);
        if (account == null || new BigDecimal(account[5]).compareTo(amount) < 0) {
            return Answer.error(BankServer.NOT_ENOUGH_MONEY, "Недостаточно средств на счёте погашения кредита");
        }
        account[5] = new BigDecimal(account[5]).subtract(amount).toPlainString();
        bank.operations.add(new String[] {"operation", login, loan[8], LocalDate.now().toString(),
                amount.negate().toPlainString(), "Досрочное погашение кредита " + loan[2]});
        loan[7] = debt.subtract(amount).stripTrailingZeros().toPlainString();
        earlyRepayments.computeIfAbsent(loan[1], k -> new ArrayList<>())
                .add(full + "|" + amount.stripTrailingZeros().toPlainString() + "|" + form.get("date") + "|" + form.get("reduceMode"));
        return Answer.ok(Json.object());
    }

    /**
     * A one-page PDF, its text drawn: the debt after the repayment and the new schedule (the same
     * payment over fewer months for TERM, a lower payment over the same months otherwise).
     */
    private Answer schedulePdf(String[] loan, String amount, String mode) {
        if (loan == null || amount == null) {
            return Answer.error(BankServer.BAD_REQUEST, "Кредит не найден");
        }
        BigDecimal rest = new BigDecimal(loan[7]).subtract(new BigDecimal(amount));
        double rate = Double.parseDouble(loan[9]) / 1200;
        int months = monthsLeft(loan);
        if ("TERM".equals(mode) && rest.signum() > 0) {
            double payment = monthlyPayment(loan).doubleValue();
            months = (int) Math.ceil(-Math.log(1 - rest.doubleValue() * rate / payment) / Math.log(1 + rate));
        }
        BigDecimal payment = rest.signum() > 0 ? annuity(rest.doubleValue(), rate, months) : BigDecimal.ZERO;
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 40 800 Td 18 TL (Early repayment schedule, loan " + loan[1] + ") Tj /F1 10 Tf"
                + " T* (Repaid " + amount + " RUB, debt after " + rest.toPlainString() + " RUB, " + months + " payments of "
                + payment.toPlainString() + " RUB) Tj");
        LocalDate date = nextPaymentDate(loan);
        for (int i = 0; i < Math.min(months, 36) && rest.signum() > 0; i++, date = date.plusMonths(1)) {
            text.append(" T* (").append(date.format(BankServer.APP_DATE)).append("   ").append(payment.toPlainString()).append(") Tj");
        }
        return Answer.bytes(CardsHandler.pdf(text.append(" ET").toString()));
    }

    /** The person step: the name, birth date and phone the bank holds (read-only), the e-mail to confirm. */
    private static Answer creditUserForm(String[] user, String birthDate, String productId, String pprId) {
        if ((productId == null || productId.isEmpty()) && (pprId == null || pprId.isEmpty())) {
            return Answer.error(BankServer.BAD_REQUEST, "Не выбран кредитный продукт");
        }
        return Answer.ok(Json.object("personalInfo", Json.object(
                "fio", Json.object("code", "fio", "value", user[4], "readOnly", true),
                "birthDate", Json.object("code", "birthDate", "value", birthDate, "readOnly", true),
                "mobilePhone", Json.object("code", "mobilePhone", "value", user[6], "readOnly", true),
                "email", Json.object("code", "email", "value", user[7]))));
    }
}
