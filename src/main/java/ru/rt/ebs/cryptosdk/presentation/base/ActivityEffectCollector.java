/*
 * Adapts a coroutine flow of UI effects to the activity. Each emitted effect is passed
 * synchronously to onViewEffect, and returning Unit tells the caller that emit finished without
 * suspending.
 */
package ru.rt.ebs.cryptosdk.presentation.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.rt.ebs.cryptosdk.entities.models.UiEffect;

public final class ActivityEffectCollector implements FlowCollector<UiEffect> {
    public final BaseActivity activity;

    public ActivityEffectCollector(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public Object emit(UiEffect uiEffect, Continuation continuation) {
        activity.onViewEffect(uiEffect);
        return Unit.INSTANCE;
    }
}
