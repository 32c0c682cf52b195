package ru.rt.ebs.cryptosdk.core.verificationFlow.entities.models

/**
 * What the screens send to the current flow.
 */
sealed class Event {
    /** Go on with the current state; [value] is what the state asked for (a redirect URL, a negotiate...). */
    class Process(val value: Any? = null) : Event()
    class Cancel : Event()
    class Error(val error: Exception) : Event()
}
