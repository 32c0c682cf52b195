package ru.taltavia.faktura.multibank.api.datadroid.request;

/** The external loan application page, under the path. */
public class GetCreditProductsUrlRequest extends Request {
    public GetCreditProductsUrlRequest() {
        super("json/getExternalCreditUserForm");
    }
}
