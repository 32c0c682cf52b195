package ru.rt.ebs.cryptosdk.core.verification.esia.di;

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent;
import ru.rt.ebs.cryptosdk.core.verification.esia.controllers.IEsiaController;

/** Java, so that Kotlin callers may use either the getter or the property form. */
public interface IEsiaComponent extends IComponent {
    IEsiaController getEsiaController();
}
