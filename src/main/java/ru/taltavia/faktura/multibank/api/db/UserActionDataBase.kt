/*
 * Room database, version 1 with no exported schema, holding RequestDB and DocumentDB tables behind
 * one UserActionsDao; DATABASE_NAME holds its name string.
 */
package ru.taltavia.faktura.multibank.api.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Database holding user actions data
 */
@Database(entities = [RequestDB::class, DocumentDB::class], version = 1, exportSchema = false)
abstract class UserActionDataBase : RoomDatabase() {

    abstract fun userActionsDao(): UserActionsDao

    companion object {
        const val DATABASE_NAME = "user_actions_data_base"
    }
}
