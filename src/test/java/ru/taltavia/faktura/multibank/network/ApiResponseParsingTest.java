/*
 * Checks how ApiResponse reads a server answer through Gson with the InnerResponse deserializer
 * registered. resultCode 0 gives a Success holding the typed object, code 5 gives an Error with
 * the server message and raw answer, and an answer without a code gives NO_RESULT_CODE and an
 * Error.
 */
package ru.taltavia.faktura.multibank.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The envelope rules of ApiResponse as the app's Gson (with InnerResponse.Deserializer) reads them. */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseParsingTest {
    /**
     * Minimal payload type, so that parsing the object field into a typed value can be checked.
     */
    static class Url {
        String url;
    }

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(InnerResponse.class, new InnerResponse.Deserializer())
            .create();
    /**
     * An anonymous TypeToken subclass keeps the generic argument Url, which Gson needs to type the
     * payload.
     */
    private final Type type = new TypeToken<ApiResponse<Url>>() { }.getType();

    @Test
    public void codeZeroIsSuccessWithTypedPayload() {
        ApiResponse<Url> response = gson.fromJson("{\"resultCode\":0,\"object\":{\"url\":\"https://x\"}}", type);
        assertTrue(response instanceof ApiResponse.Success);
        assertEquals("https://x", ((ApiResponse.Success<Url>) response).getData().url);
        assertEquals("https://x", response.getObject().url);
    }

    @Test
    public void otherCodesAreErrorsCarryingServerMessageAndRawAnswer() {
        // resultCode is a string here and is still read as the number 5.
        String answer = "{\"resultCode\":\"5\",\"message\":\"Not enough money\",\"object\":{\"url\":\"ignored\"}}";
        ApiResponse<Url> response = gson.fromJson(answer, type);
        assertTrue(response instanceof ApiResponse.Error);
        assertEquals(5, ((ApiResponse.Error<Url>) response).getException().getErrorCode());
        assertEquals("Not enough money", response.getMessage());
        // On error the object is not exposed, even though the answer carries one.
        assertNull(response.getObject());
        // getRaw keeps the answer as text, parsed again here to read its resultCode.
        assertEquals(5, gson.fromJson(response.getRaw(), com.google.gson.JsonObject.class).get("resultCode").getAsInt());
    }

    @Test
    public void answerWithoutResultCodeIsAnError() {
        ApiResponse<Url> response = gson.fromJson("{\"object\":{\"url\":\"https://x\"}}", type);
        assertEquals(InnerResponse.NO_RESULT_CODE, response.getResultCode());
        assertTrue(response instanceof ApiResponse.Error);
    }
}
