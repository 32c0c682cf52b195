package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Chooses the loan offer variant the application goes on with. */
public class SetMainVariantRequest extends Request {
    public SetMainVariantRequest(long productId, long variantId) {
        super("json/setMainVariant");
        appendParameter("productId", String.valueOf(productId));
        appendParameter("variantId", String.valueOf(variantId));
    }
}
