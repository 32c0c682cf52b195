package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.request.Request;

/**
 * The content loads: progress shows in its place, then the content, or the error text in the
 * empty state when the screen does not handle the error itself. A null view state means the
 * fragment's own.
 */
public abstract class InsteadOfContentRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected InsteadOfContentRequestListener(F fragment, ViewStateInterface viewState) {
        super(fragment, viewState);
    }

    @Override
    public int getType() {
        return TYPE_INSTEAD_OF_CONTENT;
    }

    @Override
    public void onRequestSent(Request request) {
        requestList.add(request);
        if (viewState instanceof ViewState) {
            ((ViewState) viewState).setProgressShow();
        } else if (viewState != null) {
            viewState.progressShow();
        }
    }

    @Override
    protected boolean finish(Request request) {
        removeSwipeRefreshing();
        if (!requestList.remove(request)) {
            return false;
        }
        if (viewState instanceof ViewState) {
            ((ViewState) viewState).setContentShow();
        } else if (viewState != null) {
            viewState.progressHide();
        }
        return true;
    }

    @Override
    public void onRequestCustomError(Request request, CustomRequestException ex) {
        if (finish(request) && fragment != null && !fragment.showCustomErrorDialog(ex, request, getType())
                && viewState instanceof ViewState) {
            ((ViewState) viewState).setEmptyShow(ex.getMessage());
        }
    }
}
