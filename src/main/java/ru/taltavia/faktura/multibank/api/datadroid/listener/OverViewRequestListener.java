package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/** Progress shows on the one view the request is for (an upload control). */
public abstract class OverViewRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected OverViewRequestListener(F fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_OVER_VIEW;
    }
}
