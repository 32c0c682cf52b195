package ru.taltavia.faktura.multibank.api.datadroid.request;

import java.util.List;

import ru.taltavia.faktura.multibank.model.CreditAgreementRequestData;
import ru.taltavia.faktura.multibank.model.CreditProduct;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;

/**
 * A loan application: the product (or pre-approved offer), amount, term and insurance, the steps of
 * the application form (person, address, work, other; none for a product without a form), the
 * contact phone, income, service point and the agreements the user gave.
 */
public class SendCreditFormRequest extends Request {
    public SendCreditFormRequest(Long pprId, Double amount, CreditProduct.Period period, boolean insurance,
                                 FormLayout personLayout, FormLayout addressLayout, FormLayout workLayout,
                                 FormLayout otherLayout, boolean noCohabitingRelative, boolean withoutForm,
                                 String productId, String phone, Double totalIncome, String filialId,
                                 List<CreditAgreementRequestData> agreements, boolean customForm) {
        super("json/sendCreditForm");
        appendParameter("pprId", valueOf(pprId));
        appendParameter("productId", productId);
        appendParameter("amount", valueOf(amount));
        appendParameter("period", toJson(period));
        appendParameter("insurance", String.valueOf(insurance));
        appendForm(personLayout);
        appendForm(addressLayout);
        appendForm(workLayout);
        appendForm(otherLayout);
        appendParameter("noCohabitingRelative", String.valueOf(noCohabitingRelative));
        appendParameter("withoutForm", String.valueOf(withoutForm));
        appendParameter("phone", phone);
        appendParameter("totalIncome", valueOf(totalIncome));
        appendParameter("filialId", filialId);
        appendParameter("agreements", toJson(agreements));
        appendParameter("customForm", String.valueOf(customForm));
    }
}
