package ru.taltavia.faktura.multibank.api.datadroid.listener;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/** Progress shows in a part of the screen; the rest stays usable. */
public abstract class PartOfContentRequestListener<F extends DataDroidFragment> extends BaseRequestListener<F> {
    protected PartOfContentRequestListener(F fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_PART_OF_CONTENT;
    }
}
