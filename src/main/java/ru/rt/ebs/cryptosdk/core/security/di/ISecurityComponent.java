package ru.rt.ebs.cryptosdk.core.security.di;

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent;
import ru.rt.ebs.cryptosdk.core.security.controllers.ISecurityController;

/** Java, so that Kotlin callers may use either the getter or the property form. */
public interface ISecurityComponent extends IComponent {
    ISecurityController getSecurityController();
}
