/*
 * Holds only the file name. When the request succeeds, it passes the bytes stored under
 * DownloadFile.FILE to FileUtils with the PDF extension. It then reports the outcome in a long
 * toast built on the application context from FakturaApp, so it keeps no reference to any screen.
 * Errors from the request are shown the same way.
 */
package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.request.DownloadFile;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.FileUtils;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/** Saves a downloaded PDF into Downloads under the name given and tells the user how it went. */
public class FileDownloadListener implements RequestListener {
    private final String fileName;

    public FileDownloadListener(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        try {
            FileUtils.recordFileToDownloadsFolder(fileName, FileUtils.Extensions.PDF, resultData.getByteArray(DownloadFile.FILE));
            show(context().getString(R.string.net_file_saved, fileName));
        } catch (Exception e) {
            show(context().getString(R.string.net_file_not_saved));
        }
    }

    @Override
    public void onRequestConnectionError(Request request, String message) {
        show(message);
    }

    @Override
    public void onRequestCustomError(Request request, CustomRequestException ex) {
        show(ex.getMessage());
    }

    private static Context context() {
        return FakturaApp.getAppContext();
    }

    private static void show(String text) {
        // A null message, such as an error without text, falls back to the not-saved text.
        Toast.makeText(context(), text == null ? context().getString(R.string.net_file_not_saved) : text,
                Toast.LENGTH_LONG).show();
    }
}
