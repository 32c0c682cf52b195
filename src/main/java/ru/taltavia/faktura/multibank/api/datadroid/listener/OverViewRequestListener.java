package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;

/** Progress shows on the one view the request is for (an upload control). */
public abstract class OverViewRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected OverViewRequestListener(F fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_OVER_VIEW;
    }

    /** The control the request is for; null once it is gone. */
    protected abstract FormFragment.IView getView();

    /** The request's progress (its share done, 0..1), shown on its control. */
    public void onProgress(double progress) {
        FormFragment.IView view = getView();
        if (view != null) {
            view.setProgress(progress);
        }
    }
}
