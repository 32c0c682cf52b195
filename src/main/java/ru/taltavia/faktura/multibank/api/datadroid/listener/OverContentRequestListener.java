/*
 * Passes no view state, so the base listener uses the fragment's own view state for progress.
 * Errors are reported with type TYPE_OVER_CONTENT.
 */
package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/** Progress shows over the content, which stays. */
public abstract class OverContentRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected OverContentRequestListener(F fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_OVER_CONTENT;
    }
}
