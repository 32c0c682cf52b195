/*
 * Room access to the requests and documents tables: each insert returns the new row id, reads come
 * back oldest first by time, and old requests are pruned by a time cutoff.
 */
package ru.taltavia.faktura.multibank.api.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** Reads and writes the user's actions; values go in as query parameters. */
@Dao
interface UserActionsDao {
    @Insert
    fun insertRequest(request: RequestDB): Long

    @Insert
    fun insertDocument(document: DocumentDB): Long

    /**
     * Inclusive bound: a request logged exactly at from is returned.
     */
    @Query("SELECT * FROM requests WHERE time >= :from ORDER BY time")
    fun getRequests(from: Long): List<RequestDB>

    @Query("SELECT * FROM documents WHERE documentId = :documentId ORDER BY time")
    fun getDocumentActions(documentId: String): List<DocumentDB>

    /**
     * Strict bound: a request at exactly before is kept, so getRequests(before) still returns it.
     */
    @Query("DELETE FROM requests WHERE time < :before")
    fun deleteRequestsBefore(before: Long)
}
