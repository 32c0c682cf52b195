/*
 * Gives callers the flow that screens emit events to and query.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers

import ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models.IFlow

interface IFlowController {
    val currentFlow: IFlow
}
