package ru.taltavia.faktura.multibank.util

import java.util.UUID

/**
 * Marks one user flow (e.g. a transfer) in logs and error screens, so a report can be matched to
 * its server records.
 */
class IdentifierForLogs {
    val logFlowId: String = UUID.randomUUID().toString()
}
