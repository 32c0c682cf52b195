/*
 * Saves content to device storage and finds the names of existing files. Bytes and bitmaps are
 * passed as streams to a shared copy loop that writes 4096-byte chunks and closes both streams.
 * recordFileToDownloadsFolder first picks a free name in the public Downloads folder, then asks
 * getNewFileUri for a target Uri. That Uri is a FileProvider Uri on Android 10 and below, and a
 * MediaStore Downloads entry on newer releases. Two private helpers check whether a Uri path
 * points inside the app's own data directories.
 */
package ru.taltavia.faktura.multibank.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * Класс для работы с файлами.
 */
public class FileUtils {

    /**
     * Копирует записываемы файл из InputStream на устройство.
     * Поток закрывается внутри метода
     *
     * @param data {@link InputStream} для сохранения
     * @param target {@link File} - куда сохранять
     */
    public static void recordStreamToFile(InputStream data, File target) throws IOException {
        // The input stream is closed in the finally block even when opening the target or writing
        // fails, so callers must not reuse it after this call.
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            byte[] buf = new byte[4096];
            int len;
            while ((len = data.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            if (out != null)
                out.close();
            data.close();
        }
    }

    /**
     * Копирует записываемы файл из InputStream на устройство.
     * Поток закрывается внутри метода
     *
     * @param data {@link InputStream} для сохранения
     * @param targetUri {@link Uri} - куда сохранять
     */
    public static void recordStreamByUri(InputStream data, Uri targetUri) throws IOException {
        OutputStream out = null;
        ContentResolver contentResolver = FakturaApp.getContext().getContentResolver();

        try {
            // The resolver comes from the app context, so the Uri must be writable by this app,
            // such as one returned by getNewFileUri.
            out = contentResolver.openOutputStream(targetUri);

            byte[] buf = new byte[4096];

            int len;
            while ((len = data.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            if (out != null)
                out.close();
            data.close();
        }
    }

    public static Uri recordFileToDownloadsFolder(String fileName, Extensions extension, byte[] file) throws Exception {
        StringBuilder resultFileName = new StringBuilder(fileName);

        int fileCount = 1;
        // Probes the public Downloads directory until a free name is found: for "act" with act.pdf
        // and "act (1).pdf" present, the loop ends with "act (2)".
        while (true) {
            File existedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + resultFileName + extension.getValue());

            if (existedFile.exists()) {
                resultFileName = new StringBuilder(fileName).append(" (").append(fileCount).append(")");
                ++fileCount;
            } else {
                break;
            }
        }
        resultFileName.append(extension.getValue());

        // On Android 10 and below, getNewFileUri checks for name collisions again with its own
        // "(n)" pattern; on newer releases the MediaStore entry is created with the name chosen
        // here.
        Uri newFileUri = getNewFileUri(resultFileName.toString());

        recordStreamByUri(new ByteArrayInputStream(file), newFileUri);
        return newFileUri;
    }

    /**
     * Находит имя файла по его uri адресу.
     *
     * @param uri {@link Uri} файла
     * @return {@link String} имя файла или пустая строка, если его не удалось определить
     */
    public static String getFileNameFromUri(Uri uri) {
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            ContentResolver contentResolver = FakturaApp.getAppContext().getContentResolver();
            // Only the first row is read; when the query yields no row, the code falls through to
            // the path-based name below.
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            }
        }
        // Takes the text after the last slash, so "/storage/emulated/0/Download/a.pdf" yields
        // "a.pdf"; a path with no slash yields the empty string.
        String path = uri.getPath();
        if (path != null) {
            int cut = path.lastIndexOf('/');
            if (cut != -1) {
                return path.substring(cut + 1);
            }
        }
        return "";
    }

    /**
     * Записывает bitmap в файл в формате PNG.
     * Поток закрывается внутри метода
     *
     * @param bitmap {@link Bitmap} для сохранения
     * @param target {@link File} - куда сохранять
     */
    public static void recordBitmapToFile(Bitmap bitmap, File target) throws IOException {
        if (bitmap == null)
            return;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not lower the output quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        byte[] bitmapdata = byteArrayOutputStream.toByteArray();
        ByteArrayInputStream bis = new ByteArrayInputStream(bitmapdata);
        recordStreamToFile(bis, target);
    }

    /**
     * Returns true for any non-null Uri whose path lies outside the app's own data directories,
     * and also for external storage document Uris even when their path matches those directories.
     */
    public static boolean isSafeUri(Uri uri, Context context) {
        return uri != null && (!isPackageUri(uri, context) || isExternalStorageDocument(uri));
    }

    private static boolean isPackageUri(Uri uri, Context context) {
        String path = uri.getPath();
        String packageName = context.getPackageName();
        // The first test matches paths containing "data/<package>", such as
        // "/data/data/<package>/files". The regex matches "/user/0/<package>" or
        // "/user_de/10/<package>" for any user number, and Pattern.quote makes dots in the package
        // name literal.
        return path.contains("data/" + packageName)
                || path.matches("(?s).*/user(_de)?/\\d+/" + Pattern.quote(packageName) + "(/.*)?");
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static Uri getNewFileUri(@NonNull String fileName) throws Exception {
        Uri result;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            File expectedFile;
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            expectedFile = new File(downloadDir, fileName);
            int fileCount = 1;

            // While the name is taken, candidates are built from the first and last dot-separated
            // parts, so an existing "report.pdf" leads to "report(1).pdf", then "report(2).pdf",
            // and so on; a name without a dot stops the loop at once.
            while (expectedFile.exists()) {
                String[] frags = fileName.split("\\.");
                if (frags.length > 1) {
                    expectedFile = new File(downloadDir, frags[0] + "(" + fileCount + ")." + frags[frags.length - 1]);
                    fileCount++;
                } else {
                    break;
                }
            }
            // createNewFile creates the chosen file before the Uri is built, and returns false
            // without error when the file already exists.
            expectedFile.createNewFile();

            result = FileProvider.getUriForFile(FakturaApp.getContext(),
                    "ru.taltavia.faktura.nsbank.provider",
                    expectedFile);
        } else {
            ContentResolver resolver = FakturaApp.getAppContext().getContentResolver();

            ContentValues contentValues = new ContentValues();
            // RELATIVE_PATH places the entry under Downloads, and insert returns the content Uri
            // that recordStreamByUri later writes into.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

            result = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
        }
        return result;
    }

    /**
     * Each value carries its leading dot, so callers append it directly to a base name.
     */
    public enum Extensions {
        PDF(".pdf");

        private final String value;

        Extensions(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
