/*
 * Singleton LiveData holder shared by the group screens; update posts the change, so it may be
 * called from any thread.
 */
package ru.taltavia.faktura.multibank.ui.fragment.group_payment_fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The group the user opened; value() is null until one is chosen.
 */
@Singleton
public class SelectedGroupInteractor {
    private final MutableLiveData<TemplateGroupTO> liveData = new MutableLiveData<>();

    @Inject
    public SelectedGroupInteractor() {
    }

    public void update(TemplateGroupTO group) {
        liveData.postValue(group);
    }

    public LiveData<TemplateGroupTO> get() {
        return liveData;
    }

    /**
     * Until a posted update reaches the main thread, this still returns the earlier group, or
     * null.
     */
    public TemplateGroupTO value() {
        return liveData.getValue();
    }
}
