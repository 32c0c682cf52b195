/*
 * Holds the process-wide dispatcher provider; reassigning it changes what later readers receive.
 */
package ru.rt.ebs.cryptosdk.core.common.entities.models

object SdkCoroutineContext {
    var sdkDispatchers: ISdkDispatchers = SdkDispatchers()
}
