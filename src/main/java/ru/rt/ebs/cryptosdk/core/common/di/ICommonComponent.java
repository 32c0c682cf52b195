package ru.rt.ebs.cryptosdk.core.common.di;

import android.content.Context;

import java.util.Set;

import ru.rt.ebs.cryptosdk.core.common.controllers.ICommonController;
import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent;
import ru.rt.ebs.cryptosdk.core.common.entities.models.ISdkDispatchers;

/**
 * Shared core dependencies. Declared in Java so that Kotlin callers may use either the getter or
 * the property form.
 */
public interface ICommonComponent extends IComponent {
    Context getContext();

    Set<String> getAllowedRedirectHosts();

    ISdkDispatchers getSdkDispatchers();

    ICommonController getCommonController();
}
