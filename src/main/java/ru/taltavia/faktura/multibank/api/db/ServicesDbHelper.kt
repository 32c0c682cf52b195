package ru.taltavia.faktura.multibank.api.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import ru.taltavia.faktura.multibank.util.BaseApplication

/**
 * The local copy of the service catalogue's categories (id, name, order), saved when the
 * catalogue is loaded and read by the payment lists.
 */
class ServicesDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE ($COL_ID INTEGER PRIMARY KEY, $COL_NAME TEXT, $COL_POSITION INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    companion object {
        private const val DB_NAME = "services.db"
        private const val DB_VERSION = 1
        private const val TABLE = "categories"
        private const val COL_ID = "id"
        private const val COL_NAME = "name"
        private const val COL_POSITION = "position"

        private val helper by lazy { ServicesDbHelper(BaseApplication.getAppContext()) }

        /** Replaces the saved categories with these (id to name), keeping their order. */
        @JvmStatic
        fun saveCategories(categories: List<Pair<Int, String?>>) {
            val db = helper.writableDatabase
            db.beginTransaction()
            try {
                db.delete(TABLE, null, null)
                categories.forEachIndexed { index, (id, name) ->
                    db.insert(TABLE, null, ContentValues().apply {
                        put(COL_ID, id)
                        put(COL_NAME, name)
                        put(COL_POSITION, index)
                    })
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /** The saved category ids in catalogue order; null while no catalogue has been saved. */
        @JvmStatic
        fun getCategories(): List<Int>? {
            val result = ArrayList<Int>()
            helper.readableDatabase.query(TABLE, arrayOf(COL_ID), null, null, null, null, COL_POSITION).use {
                while (it.moveToNext()) result.add(it.getInt(0))
            }
            return result.ifEmpty { null }
        }
    }
}
