/*
 * Routes UI events from a flow into the view model: each event reaches handleEvent synchronously
 * during emit, which then returns Unit so collection continues without suspension.
 */
package ru.rt.ebs.cryptosdk.presentation.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rt.ebs.cryptosdk.entities.models.UiEvent;

public final class ViewModelEventCollector implements FlowCollector<UiEvent> {
    public final BaseViewModel viewModel;

    public ViewModelEventCollector(BaseViewModel baseViewModel) {
        this.viewModel = baseViewModel;
    }

    @Override
    public Object emit(UiEvent uiEvent, Continuation continuation) {
        viewModel.handleEvent(uiEvent);
        return Unit.INSTANCE;
    }
}
