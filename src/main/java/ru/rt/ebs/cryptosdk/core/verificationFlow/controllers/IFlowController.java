package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers;

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IFlow;

/** Java, so that Kotlin callers may use either the getter or the property form. */
public interface IFlowController {
    IFlow getCurrentFlow();
}
