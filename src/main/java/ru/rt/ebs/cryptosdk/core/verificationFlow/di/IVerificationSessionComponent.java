package ru.rt.ebs.cryptosdk.core.verificationFlow.di;

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent;
import ru.rt.ebs.cryptosdk.core.verificationFlow.controllers.IVerificationSessionController;

/** Java, so that Kotlin callers may use either the getter or the property form. */
public interface IVerificationSessionComponent extends IComponent {
    IVerificationSessionController getVerificationSessionController();
}
