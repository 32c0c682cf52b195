package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/** A request the user does not see: no progress, and errors are dropped. */
public abstract class NotVisibleRequestListener extends BaseRequestListener<DataDroidFragment> {
    protected NotVisibleRequestListener() {
        super(null, null);
    }

    @Override
    public int getType() {
        return TYPE_NOT_VISIBLE;
    }

    /** A request that failed; nothing by default (the user is not told). */
    public void onError(Request request) {
    }

    @Override
    public void onRequestCustomError(Request request, CustomRequestException ex) {
        if (finish(request)) {
            onError(request);
        }
    }
}
