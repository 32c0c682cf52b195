package ru.taltavia.faktura.multibank.api.datadroid.request;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.utils.FileInfo;

/**
 * Sends a file the user attached to a form (a document, a photo) for the form's file control; the
 * server keeps it and answers its id ("fileId"), which the control then sends with the form.
 */
public class UploadFile extends Request {
    private final FileInfo fileInfo;
    private final int controlId;

    public UploadFile(FileInfo fileInfo, int controlId) {
        super("json/uploadFile");
        this.fileInfo = fileInfo;
        this.controlId = controlId;
        appendParameter("fileName", fileInfo.getName());
    }

    /** The file is read when the request goes out, off the main thread. */
    @Override
    public Map<String, String> getParameters() {
        Map<String, String> parameters = super.getParameters();
        String content = read(fileInfo);
        if (content != null) {
            parameters.put("content", content);
        }
        return parameters;
    }

    /** The view id of the file control the file is for. */
    public int getControlId() {
        return controlId;
    }

    /** The file's bytes in Base64; null when it cannot be read. */
    private static String read(FileInfo fileInfo) {
        try (InputStream in = FakturaApp.getContext().getContentResolver().openInputStream(fileInfo.getUri())) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
