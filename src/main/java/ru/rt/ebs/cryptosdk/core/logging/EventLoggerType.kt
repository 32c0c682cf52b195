/*
 * Lists the four categories an event logger can tag entries with.
 */
package ru.rt.ebs.cryptosdk.core.logging

enum class EventLoggerType {
    INFO, DATA, WARNING, ERROR
}
