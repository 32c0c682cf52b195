package ru.taltavia.faktura.multibank.model.forms;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverViewRequestListener;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils;
import ru.taltavia.faktura.utils.FileInfo;

/**
 * A file attached to a form. In upload mode (the default) the user picks a file or takes a photo;
 * the screen ({@link IUploadListener}) uploads it and the control shows the progress, then keeps
 * the id the server gave the file as its value. In download mode the control offers a document of
 * a product to save ({@link IDownloadListener}).
 */
public class FileControl extends ValidateControl implements PermissionUtils.HostControl, OverViewRequestListener.IView {

    /** The screen that uploads the files its file controls pick. */
    public interface IUploadListener {
        void uploadFile(FileControl fileControl);

        void uploadPhoto(FileControl fileControl);

        void cancelUpload(int id);
    }

    /** The screen that saves the documents its file controls offer. */
    public interface IDownloadListener {
        void download(FileControl control);
    }

    private TextView fileName;
    private View photo;
    private View cancel;
    private ProgressBar progress;
    /** The id the server gave the uploaded file: the value sent with the form. */
    private String fileId;
    private boolean photoAction;
    private boolean readOnly;

    /** Download mode: the document's kind, name, product and index within the product's set. */
    private boolean downloadMode;
    private String downloadType;
    private String downloadName;
    private String productId;
    private int index;

    public FileControl(Context context) {
        super(context);
    }

    public FileControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.form_file;
    }

    @Override
    protected void findViews() {
        fileName = findViewById(R.id.file_name);
        photo = findViewById(R.id.file_photo);
        cancel = findViewById(R.id.file_cancel);
        progress = findViewById(R.id.file_progress);
        fileName.setOnClickListener(v -> {
            if (readOnly) {
                return;
            }
            if (downloadMode) {
                if (fragment instanceof IDownloadListener) {
                    ((IDownloadListener) fragment).download(this);
                }
            } else if (fragment instanceof IUploadListener) {
                photoAction = false;
                ((IUploadListener) fragment).uploadFile(this);
            }
        });
        photo.setOnClickListener(v -> {
            if (!readOnly && fragment instanceof IUploadListener) {
                photoAction = true;
                ((IUploadListener) fragment).uploadPhoto(this);
            }
        });
        cancel.setOnClickListener(v -> {
            if (fragment instanceof IUploadListener) {
                ((IUploadListener) fragment).cancelUpload(getId());
            }
            clearFile();
        });
    }

    /** The control offers the document instead of taking a file. */
    public void setDownloadMode(String type, String name, String productId, int index) {
        downloadMode = true;
        downloadType = type;
        downloadName = name;
        this.productId = productId;
        this.index = index;
        fileName.setText(name);
        photo.setVisibility(GONE);
        cancel.setVisibility(GONE);
    }

    /** The file picked: its name shows while it uploads; the earlier file's id is dropped. */
    public void setFileUri(FileInfo fileInfo) {
        fileId = null;
        fileName.setText(fileInfo.getName());
        cancel.setVisibility(VISIBLE);
        hideError();
    }

    /** The share of the upload done, 0..1 (or a percentage above 1). */
    public void setProgress(double value) {
        int percent = (int) Math.round(value <= 1 ? value * 100 : value);
        progress.setVisibility(VISIBLE);
        progress.setProgress(Math.max(0, Math.min(100, percent)));
    }

    private void clearFile() {
        fileId = null;
        fileName.setText(R.string.file_control_choose);
        cancel.setVisibility(GONE);
        progress.setVisibility(GONE);
        onChangeEvent();
    }

    @Override
    public void progressShow() {
        progress.setProgress(0);
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void progressHide() {
        progress.setVisibility(GONE);
    }

    /** The upload's answer: the id of the file on the server. */
    @Override
    public void setBundle(Bundle resultData) {
        String json = resultData == null ? null : resultData.getString("json/uploadFile");
        try {
            fileId = json == null ? null : new JSONObject(json).optString("fileId", null);
        } catch (JSONException e) {
            fileId = null;
        }
        progress.setVisibility(GONE);
        hideError();
        onChangeEvent();
    }

    @Override
    public String getPermission() {
        if (downloadMode) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Manifest.permission.WRITE_EXTERNAL_STORAGE
                    : Manifest.permission.INTERNET;
        }
        if (photoAction) {
            return Manifest.permission.CAMERA;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_EXTERNAL_STORAGE
                : Manifest.permission.INTERNET;
    }

    @Override
    public int getDeniedText() {
        return downloadMode ? R.string.file_control_storage_denied
                : photoAction ? R.string.file_control_camera_denied : R.string.file_control_storage_denied;
    }

    /** Runs once the permission is there: saves the document, or opens the file or photo picker. */
    @Override
    public void action() {
        if (fragment == null) {
            return;
        }
        if (downloadMode) {
            ActionUtils.downloadFile(fragment.getActivity(), downloadName,
                    "type=" + downloadType + "&productId=" + productId + "&index=" + index);
        } else if (photoAction) {
            ActionUtils.takeCachePhoto(fragment, FormFragment.REQUEST_PHOTO_CODE);
        } else {
            ActionUtils.chooseFile(fragment, FormFragment.FILE_SELECT_CODE);
        }
    }

    @Override
    public void setDefValue(String defValue) {
        fileId = defValue;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        photo.setVisibility(readOnly || downloadMode ? GONE : VISIBLE);
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public String getValue() {
        return fileId;
    }

    @Override
    public boolean validate() {
        String errorMessage = checkValidators()
                ? Validator.validate(getContext(), validators, getValue(), Field.Input.TEXTBOX, false) : null;
        if (!TextUtils.isEmpty(errorMessage)) {
            showError(errorMessage);
            return false;
        }
        if (!downloadMode && !TextUtils.isEmpty(fileName.getText()) && cancel.getVisibility() == VISIBLE && fileId == null) {
            showError(getContext().getString(R.string.file_control_not_uploaded));
            return false;
        }
        hideError();
        return true;
    }
}
