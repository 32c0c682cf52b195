/*
 * Feeds each UI state from a flow into the fragment's onViewStateChanged as it arrives. Because
 * emit returns Unit instead of suspending, the next value waits only for that call to finish.
 */
package ru.rt.ebs.cryptosdk.presentation.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rt.ebs.cryptosdk.entities.models.UiState;

public final class FragmentStateCollector implements FlowCollector<UiState> {
    public final BaseFragment fragment;

    public FragmentStateCollector(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public Object emit(UiState uiState, Continuation continuation) {
        fragment.onViewStateChanged(uiState);
        return Unit.INSTANCE;
    }
}
