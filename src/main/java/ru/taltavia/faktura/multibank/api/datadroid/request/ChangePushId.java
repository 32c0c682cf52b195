package ru.taltavia.faktura.multibank.api.datadroid.request;

import ru.taltavia.faktura.multibank.util.FakturaApp;

/** Registers the device's push token (kept under "push_token_key") with the server. */
public class ChangePushId extends Request {
    public ChangePushId() {
        super("json/changePushId");
        appendParameter("pushId", FakturaApp.getPrefs().getString("push_token_key", null));
    }
}
