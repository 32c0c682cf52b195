package ru.taltavia.faktura.multibank.api.datadroid.request;

/** Switches a card's SMS-informing plan (the plan code) for a phone number. */
public class ChangeSmsRatePlanRequest extends Request {
    public ChangeSmsRatePlanRequest(String productId, String phoneNumber, String code) {
        super("json/changeSmsRatePlan");
        appendParameter("productId", productId);
        appendParameter("phone", phoneNumber);
        appendParameter("code", code);
    }
}
