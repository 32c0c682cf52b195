package ru.taltavia.cs.cam_rs.crypto.session.cmn;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the bank's internal crypto-session library (not served): a flat JSON object of strings. */
public final class SecureJson {
    final Map<String, String> fields;

    private SecureJson(Map<String, String> fields) {
        this.fields = fields;
    }

    public static SecureJson copy(Map<String, String> fields) {
        return new SecureJson(new LinkedHashMap<>(fields));
    }

    public static SecureJson copy(String key, SecureString value) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put(key, value.toInsecure());
        return new SecureJson(fields);
    }

    public String get(String key) {
        return fields.get(key);
    }

    public String toInsecureString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append('"').append(e.getKey()).append("\":\"").append(e.getValue()).append('"');
        }
        return sb.append('}').toString();
    }
}
