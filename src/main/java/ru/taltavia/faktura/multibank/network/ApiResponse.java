package ru.taltavia.faktura.multibank.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ru.taltavia.faktura.network.exception.CustomRequestException;

/**
 * The server's answer to a Retrofit call: resultCode (0 = success), the payload (`object`), the
 * message and the raw answer text for {@code ErrorHandler.processErrors}. An answer read from the
 * server is a {@link Success} (code 0, payload read as T) or an {@link Error} (the code and message
 * as a CustomRequestException); the app builds plain ones for its own failures.
 */
@JsonAdapter(ApiResponse.Adapter.class)
public class ApiResponse<T> {
    private final int resultCode;
    private final T object;
    private final String message;
    private final String raw;

    ApiResponse(int resultCode, T object, String message, String raw) {
        this.resultCode = resultCode;
        this.object = object;
        this.message = message;
        this.raw = raw;
    }

    public ApiResponse(String message, int resultCode) {
        this(resultCode, null, message, null);
    }

    public int getResultCode() {
        return resultCode;
    }

    public T getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public String getRaw() {
        return raw;
    }

    public static class Success<T> extends ApiResponse<T> {
        Success(T data, String raw) {
            super(0, data, null, raw);
        }

        public T getData() {
            return getObject();
        }
    }

    public static class Error<T> extends ApiResponse<T> {
        private final CustomRequestException exception;

        Error(CustomRequestException exception, String raw) {
            super(exception.getErrorCode(), null, exception.getMessage(), raw);
            this.exception = exception;
        }

        public CustomRequestException getException() {
            return exception;
        }
    }

    /** Reads the envelope through {@link InnerResponse} and the payload as the declared T. */
    static class Adapter implements TypeAdapterFactory {
        @Override
        public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
            Type declared = type.getType();
            Type payload = declared instanceof ParameterizedType
                    ? ((ParameterizedType) declared).getActualTypeArguments()[0] : Object.class;
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            TypeAdapter<InnerResponse> envelope = gson.getAdapter(InnerResponse.class);
            return new TypeAdapter<R>() {
                @Override
                public void write(JsonWriter out, R value) throws IOException {
                    out.jsonValue(((ApiResponse<?>) value).raw);
                }

                @SuppressWarnings("unchecked")
                @Override
                public R read(JsonReader in) throws IOException {
                    InnerResponse inner = envelope.fromJsonTree(tree.read(in));
                    if (inner.resultCode != 0) {
                        return (R) new Error<>(new CustomRequestException(inner.resultCode, inner.message), inner.raw);
                    }
                    Object data = inner.object == null ? null : gson.fromJson(inner.object, payload);
                    return (R) new Success<>(data, inner.raw);
                }
            };
        }
    }
}
