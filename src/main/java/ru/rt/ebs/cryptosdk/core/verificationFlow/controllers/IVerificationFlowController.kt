/*
 * Adds one creator per flow kind and a release call.
 */
package ru.rt.ebs.cryptosdk.core.verificationFlow.controllers

interface IVerificationFlowController : IFlowController {
    fun createFlowFZ115()
    fun createFlowFaceOnly()
    fun createFlowFaceWithPassiveLiveness()
    fun release()
}
