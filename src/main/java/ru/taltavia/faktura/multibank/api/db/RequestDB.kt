package ru.taltavia.faktura.multibank.api.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A request the client sent (its path and when), kept among the user's actions. */
@Entity(tableName = "requests")
data class RequestDB(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val url: String,
    val time: Long,
)
