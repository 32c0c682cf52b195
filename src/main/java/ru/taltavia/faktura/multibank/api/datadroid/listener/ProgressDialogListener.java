package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.os.Bundle;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.view.ProgressDialogViewState;

/** A blocking progress dialog while the request runs; the screen reads the result itself. */
public abstract class ProgressDialogListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected ProgressDialogListener(F fragment, ProgressDialogViewState viewState) {
        super(fragment, viewState);
    }

    @Override
    public int getType() {
        return TYPE_PROGRESS_DIALOG;
    }

    @Override
    public void setBundle(Bundle resultData) {
    }
}
