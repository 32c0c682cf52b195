/*
 * Each static helper first checks, through present, that the object exists and that the key holds
 * a non-null value, then reads the value with org.json's own coercion. When that check or the read
 * fails, a helper returns null, 0 for getNotNullableLong, or false or the given default for
 * getBoolean.
 */
package ru.taltavia.faktura.multibank.api.datadroid.handler;

import org.json.JSONObject;

/**
 * Null-safe reads of server JSON: a missing key and a JSON null both give null (or the default).
 */
public final class JsonParser {

    private JsonParser() {
    }

    private static boolean present(JSONObject json, String name) {
        return json != null && json.has(name) && !json.isNull(name);
    }

    public static String getNullableString(JSONObject json, String name) {
        return present(json, name) ? json.optString(name) : null;
    }

    public static boolean getBoolean(JSONObject json, String name) {
        return getBoolean(json, name, false);
    }

    public static boolean getBoolean(JSONObject json, String name, boolean defValue) {
        // optBoolean also accepts the strings "true" and "false" in any letter case. Any other
        // value gives defValue.
        return present(json, name) ? json.optBoolean(name, defValue) : defValue;
    }

    public static Long getNullableLong(JSONObject json, String name) {
        if (!present(json, name)) return null;
        try {
            // getLong coerces numbers and numeric strings: 1.9 becomes 1 by truncation, and
            // non-numeric text throws, which the catch turns into null.
            return json.getLong(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static long getNotNullableLong(JSONObject json, String name) {
        Long value = getNullableLong(json, name);
        // A missing, null or unreadable value and a real zero all give 0L here, so callers cannot
        // tell them apart.
        return value == null ? 0L : value;
    }

    public static Integer getNullableInteger(JSONObject json, String name) {
        if (!present(json, name)) return null;
        try {
            return json.getInt(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Double getNullableDouble(JSONObject json, String name) {
        if (!present(json, name)) return null;
        try {
            return json.getDouble(name);
        } catch (Exception e) {
            return null;
        }
    }
}
