package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;

/**
 * A document as a PDF file: the parameters come as a query string ("docId=1&type=x"); the file's
 * bytes come back under {@link #FILE}. An answer in the JSON envelope is an error.
 */
public class DownloadFile extends Request {
    public static final String FILE = "com.ftc.faktura.extra.file";

    private DownloadFile() {
        super("json/getDocumentAsPdf");
    }

    /** Null when there is no file name or no parameter to ask with. */
    public static DownloadFile newInstance(String fileName, String parameters) {
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(parameters)) {
            return null;
        }
        Uri query = Uri.parse("?" + parameters);
        if (query.getQueryParameterNames().isEmpty()) {
            return null;
        }
        DownloadFile request = new DownloadFile();
        for (String name : query.getQueryParameterNames()) {
            request.appendParameter(name, query.getQueryParameter(name));
        }
        return request;
    }

    @Override
    public Bundle parse(byte[] response) throws CustomRequestException, DataException {
        if (response.length > 0 && response[0] == '{') {
            ErrorHandler.processErrors(new String(response, StandardCharsets.UTF_8));
        }
        Bundle result = new Bundle();
        result.putByteArray(FILE, response);
        return result;
    }
}
