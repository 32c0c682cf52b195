package ru.taltavia.faktura.pushservices

/**
 * A received push, independent of the push service: its sender and its data pairs.
 */
class PushRemoteMessage(val from: String?, val data: Map<String, String>?)
