package ru.taltavia.faktura.multibank.api.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A document the client opened or signed (its id, the action and when), kept among the user's actions. */
@Entity(tableName = "documents")
data class DocumentDB(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val documentId: String,
    val action: String,
    val time: Long,
)
