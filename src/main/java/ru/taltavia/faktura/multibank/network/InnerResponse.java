package ru.taltavia.faktura.multibank.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The server's envelope as it came: resultCode (0 = success), message, the payload still as JSON,
 * and the whole answer as text. {@link ApiResponse} is built from it.
 */
public class InnerResponse {
    /** Code given to an answer that names no resultCode. */
    public static final int NO_RESULT_CODE = -1;

    final int resultCode;
    final String message;
    final JsonElement object;
    final String raw;

    InnerResponse(int resultCode, String message, JsonElement object, String raw) {
        this.resultCode = resultCode;
        this.message = message;
        this.object = object;
        this.raw = raw;
    }

    /**
     * Reads the envelope. The resultCode may come as a number or a numeric string; a missing or
     * unreadable one counts as an error. A JSON null payload or message is no payload or message.
     */
    public static class Deserializer implements JsonDeserializer<InnerResponse> {
        @Override
        public InnerResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (!json.isJsonObject()) {
                throw new JsonParseException("The answer is not a JSON object: " + json);
            }
            JsonObject envelope = json.getAsJsonObject();
            return new InnerResponse(readCode(envelope.get("resultCode")), readString(envelope.get("message")),
                    present(envelope.get("object")), json.toString());
        }

        private static int readCode(JsonElement code) {
            if (code == null || !code.isJsonPrimitive()) {
                return NO_RESULT_CODE;
            }
            try {
                return Integer.parseInt(code.getAsString().trim());
            } catch (NumberFormatException e) {
                return NO_RESULT_CODE;
            }
        }

        private static String readString(JsonElement value) {
            return present(value) == null ? null : value.getAsString();
        }

        private static JsonElement present(JsonElement value) {
            return value == null || value.isJsonNull() ? null : value;
        }
    }
}
