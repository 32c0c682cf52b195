package ru.rt.ebs.cryptosdk.core.metadata.di;

import ru.rt.ebs.cryptosdk.core.common.entities.models.IComponent;
import ru.rt.ebs.cryptosdk.core.metadata.controllers.IMetadataController;

/** Java, so that Kotlin callers may use either the getter or the property form. */
public interface IMetadataComponent extends IComponent {
    IMetadataController getMetadataController();
}
