package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/** A request the user does not see: no progress, and errors are dropped. */
public abstract class NotVisibleRequestListener extends BaseRequestListener<DataDroidFragment> {
    protected NotVisibleRequestListener() {
        super(null, null);
    }

    @Override
    public int getType() {
        return TYPE_NOT_VISIBLE;
    }
}
