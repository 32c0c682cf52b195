package ru.taltavia.faktura.multibank.api.datadroid.request;

/** The pages that open a brokerage account ("openBrokerageAccount") and an IIS ("openIIS"). */
public class OpenBrokerageAccountRequest extends Request {
    public OpenBrokerageAccountRequest() {
        super("json/openBrokerageAccount");
    }
}
