/*
 * Forwards every UI state emitted on a flow to the activity's onViewStateChanged, in emission
 * order; emit completes immediately by returning Unit and never uses the continuation.
 */
package ru.rt.ebs.cryptosdk.presentation.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rt.ebs.cryptosdk.entities.models.UiState;

public final class ActivityStateCollector implements FlowCollector<UiState> {
    public final BaseActivity activity;

    public ActivityStateCollector(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public Object emit(UiState uiState, Continuation continuation) {
        activity.onViewStateChanged(uiState);
        return Unit.INSTANCE;
    }
}
