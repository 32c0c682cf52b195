package ru.taltavia.faktura.multibank.api.datadroid.request;

/**
 * Orders an early repayment of a loan: in full, or partial with an amount and what it reduces
 * (term or payment), on a date.
 */
public class SendEarlyRepaymentRequest extends Request {
    public SendEarlyRepaymentRequest(Long loanId, boolean full, Double amount, String date, String reduceMode) {
        super("json/sendEarlyRepayment");
        appendParameter("loanId", loanId == null ? null : String.valueOf(loanId));
        appendParameter("full", String.valueOf(full));
        appendParameter("amount", amount == null ? null : String.valueOf(amount));
        appendParameter("date", date);
        appendParameter("reduceMode", reduceMode);
    }
}
