package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.os.Bundle;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.network.request.Request;

/**
 * Progress shows on the one view the request is for (an upload control, {@link #getView()}); the
 * view gets the answer too.
 */
public abstract class OverViewRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    /** A view that shows its own request's progress and takes its answer. */
    public interface IView extends ViewStateInterface {
        void setBundle(Bundle resultData);
    }

    protected OverViewRequestListener(F fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_OVER_VIEW;
    }

    /** The view the request is for; null once it is gone. */
    protected IView getView() {
        return null;
    }

    /** How far the request has got (0..1); the view's own listener shows it. */
    public void onProgress(double progress) {
    }

    @Override
    protected ViewStateInterface getViewState() {
        return getView();
    }

    @Override
    public void setBundle(Bundle resultData) {
        IView view = getView();
        if (view != null) {
            view.setBundle(resultData);
        }
    }
}
