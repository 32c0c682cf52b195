package ru.taltavia.faktura.multibank.model;

import org.json.JSONObject;

import ru.taltavia.faktura.multibank.api.datadroid.handler.JsonParser;

/** A card the bank offers to order in the product showcase. */
public class CardProduct {
    private final String id;
    private final String name;
    private final String logo;
    private final String bankName;
    private final String description;
    private final String urlDescription;
    private final boolean virtual;

    public CardProduct(JSONObject json) {
        id = JsonParser.getNullableString(json, "id");
        name = JsonParser.getNullableString(json, "name");
        logo = JsonParser.getNullableString(json, "logo");
        bankName = JsonParser.getNullableString(json, "bankName");
        description = JsonParser.getNullableString(json, "description");
        urlDescription = JsonParser.getNullableString(json, "urlDescription");
        virtual = JsonParser.getBoolean(json, "virtual");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlDescription() {
        return urlDescription;
    }

    public boolean isVirtual() {
        return virtual;
    }
}
