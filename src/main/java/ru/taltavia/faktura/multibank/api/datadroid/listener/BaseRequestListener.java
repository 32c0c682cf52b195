package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

/**
 * A screen's listener: shows progress while its requests run ({@link #requestList}), hands the
 * result to {@link #setBundle} and errors to the fragment's showCustomErrorDialog. The kinds
 * differ in how the progress shows ({@link #getType()}).
 */
public abstract class BaseRequestListener<F extends DataDroidFragment> implements RequestListener {
    public static final int TYPE_NOT_VISIBLE = 0;
    public static final int TYPE_OVER_CONTENT = 1;
    public static final int TYPE_INSTEAD_OF_CONTENT = 2;
    public static final int TYPE_PART_OF_CONTENT = 3;
    public static final int TYPE_PROGRESS_DIALOG = 4;
    public static final int TYPE_OVER_VIEW = 5;
    public static final int TYPE_CONFIRMATION = 6;

    protected F fragment;
    protected ViewStateInterface viewState;
    /** The requests sent with this listener and not answered yet. */
    protected final List<Request> requestList = new ArrayList<>();

    protected BaseRequestListener(F fragment, ViewStateInterface viewState) {
        this.fragment = fragment;
        this.viewState = viewState != null || fragment == null ? viewState : fragment.getViewState();
    }

    public abstract int getType();

    /** The screen's context; null once the screen is gone. */
    protected Context getContext() {
        return fragment == null ? null : fragment.getContext();
    }

    /** Where the progress shows; null for nowhere. */
    protected ViewStateInterface getViewState() {
        return viewState;
    }

    /** The result of a request that succeeded. */
    public abstract void setBundle(Bundle resultData);

    @Override
    public void onRequestSent(Request request) {
        requestList.add(request);
        ViewStateInterface state = getViewState();
        if (state != null) {
            state.progressShow();
        }
    }

    /** Ends a pull-to-refresh a screen may have started; nothing by default. */
    protected void removeSwipeRefreshing() {
    }

    /** False once the request was forgotten (the screen left) or another outcome came first. */
    protected boolean finish(Request request) {
        removeSwipeRefreshing();
        if (!requestList.remove(request)) {
            return false;
        }
        ViewStateInterface state = getViewState();
        if (state != null) {
            state.progressHide();
        }
        return true;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (finish(request)) {
            setBundle(resultData);
        }
    }

    @Override
    public void onRequestConnectionError(Request request, String message) {
        onRequestCustomError(request, new CustomRequestException(-1, message));
    }

    @Override
    public void onRequestCustomError(Request request, CustomRequestException ex) {
        if (finish(request) && fragment != null) {
            fragment.showCustomErrorDialog(ex, request, getType());
        }
    }
}
