/*
 * Builds a read-only record of one bank from a JSON object of the bank list. The constructor reads
 * the scalar fields, an optional nested "settings" object and an optional "contacts" array, and
 * the getters hand them out unchanged. After construction, nothing changes except through the
 * contacts list that getContacts returns.
 */
package ru.taltavia.faktura.multibank.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A bank the client works with (server object of the bank list). */
public class BankInfo {
    private final long id;
    private final String bic;
    private final String name;
    private final String regNumber;
    private final String pushState;
    private final boolean mayRegisterForNotifications;
    private final boolean canManagePush;
    private final BankSettings settings;
    private final List<BankContact> contacts = new ArrayList<>();

    /**
     * A missing "settings" object leaves settings null, while a missing "contacts" array leaves an
     * empty list, so callers must check getSettings for null before reading any bank flag.
     */
    public BankInfo(JSONObject json) {
        id = JsonParser.getNotNullableLong(json, "id");
        bic = JsonParser.getNullableString(json, "bic");
        name = JsonParser.getNullableString(json, "name");
        regNumber = JsonParser.getNullableString(json, "regNumber");
        pushState = JsonParser.getNullableString(json, "pushState");
        mayRegisterForNotifications = JsonParser.getBoolean(json, "mayRegisterForNotifications");
        canManagePush = JsonParser.getBoolean(json, "canManagePush");
        JSONObject settingsJson = json.optJSONObject("settings");
        settings = settingsJson == null ? null : new BankSettings(settingsJson);
        JSONArray contactsJson = json.optJSONArray("contacts");
        // The null test sits in the loop condition, so an absent array skips the loop. Entries
        // that are not JSON objects are dropped: an array of three with one plain string yields
        // two contacts.
        for (int i = 0; contactsJson != null && i < contactsJson.length(); i++) {
            JSONObject contact = contactsJson.optJSONObject(i);
            if (contact != null) contacts.add(new BankContact(contact));
        }
    }

    public long getId() {
        return id;
    }

    public String getBic() {
        return bic;
    }

    public String getName() {
        return name;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getPushState() {
        return pushState;
    }

    public boolean mayRegisterForNotifications() {
        return mayRegisterForNotifications;
    }

    public boolean canManagePush() {
        return canManagePush;
    }

    public BankSettings getSettings() {
        return settings;
    }

    /** The bank's phones and e-mails, as the bank list sends them. */
    public List<BankContact> getContacts() {
        // Returns the field itself, not a copy, so a caller that edits this list changes this
        // bank's contacts.
        return contacts;
    }
}
