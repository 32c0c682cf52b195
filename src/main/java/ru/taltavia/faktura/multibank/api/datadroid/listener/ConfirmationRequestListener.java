package ru.taltavia.faktura.multibank.api.datadroid.listener;

import android.os.Bundle;

import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.SuccessFragment;

/**
 * An operation the user confirmed: progress over the screen; on success the screen is replaced by
 * the success screen with the screen's confirm message, going back the screen's number of steps.
 */
public class ConfirmationRequestListener extends BaseRequestListener<DataDroidFragment> {
    public ConfirmationRequestListener(DataDroidFragment fragment) {
        super(fragment, null);
    }

    @Override
    public int getType() {
        return TYPE_CONFIRMATION;
    }

    @Override
    public void setBundle(Bundle resultData) {
        fragment.replaceLastFragment(SuccessFragment.Companion.newInstance(fragment.getConfirmMessage(), null,
                fragment.getBackStepCountAfterConfirm()));
    }
}
