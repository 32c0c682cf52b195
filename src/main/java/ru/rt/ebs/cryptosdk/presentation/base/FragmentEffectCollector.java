/*
 * Fragment counterpart for effects: each collected UI effect is handed straight to the fragment's
 * onViewEffect on the collecting coroutine, and emit returns Unit without suspending.
 */
package ru.rt.ebs.cryptosdk.presentation.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rt.ebs.cryptosdk.entities.models.UiEffect;

public final class FragmentEffectCollector implements FlowCollector<UiEffect> {
    public final BaseFragment fragment;

    public FragmentEffectCollector(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public Object emit(UiEffect uiEffect, Continuation continuation) {
        fragment.onViewEffect(uiEffect);
        return Unit.INSTANCE;
    }
}
