/*
 * Stores recent product and category searches in two SQLite tables through SQLiteOpenHelper. The
 * helper creates the tables when the file is first opened and calls onUpgrade when
 * DATABASE_VERSION changes. Each read builds a fresh list by scanning a whole table. No table has
 * a key or unique column, so the same category written twice gives two rows, and both come back
 * from a read.
 */
package com.zenvalix.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.zenvalix.model.RecentlySearchedCategoryItem
import com.zenvalix.model.RecentlySearchedProductItem

/**
 * The search history: recently opened products and categories, each in its own table, read back in
 * insertion order.
 */
class DatabaseOperations(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $PRODUCTS_TABLE ($COLUMN_ID INTEGER, $COLUMN_LABEL TEXT, $COLUMN_IMG_URL TEXT)"
        )
        db.execSQL(
            "CREATE TABLE $CATEGORIES_TABLE ($COLUMN_CATEGORY INTEGER, $COLUMN_QUERY TEXT, $COLUMN_PATH TEXT)"
        )
    }

    /**
     * A version change drops both tables and rebuilds them empty, so the history is discarded
     * rather than migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $PRODUCTS_TABLE")
        db.execSQL("DROP TABLE IF EXISTS $CATEGORIES_TABLE")
        onCreate(db)
    }

    fun insertInformationToRecentlySearchedCategoriesTable(item: RecentlySearchedCategoryItem) {
        val values = ContentValues().apply {
            put(COLUMN_CATEGORY, item.category)
            put(COLUMN_QUERY, item.query)
            put(COLUMN_PATH, item.categoryPathToShow)
        }
        // Each call appends one row, and nothing is returned to the caller, including insert's -1
        // on failure.
        writableDatabase.insert(CATEGORIES_TABLE, null, values)
    }

    fun getInformationFromRecentlySearchedProductsTable(): List<RecentlySearchedProductItem> {
        val items = mutableListOf<RecentlySearchedProductItem>()
        // use closes the cursor even when getColumnIndexOrThrow throws for a missing column. An
        // empty table yields an empty list.
        readableDatabase.query(PRODUCTS_TABLE, null, null, null, null, null, "rowid").use { cursor ->
            while (cursor.moveToNext()) {
                items.add(
                    RecentlySearchedProductItem(
                        cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_LABEL)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_IMG_URL))
                    )
                )
            }
        }
        return items
    }

    fun getInformationFromRecentlySearchedCategoriesTable(): List<RecentlySearchedCategoryItem> {
        val items = mutableListOf<RecentlySearchedCategoryItem>()
        readableDatabase.query(CATEGORIES_TABLE, null, null, null, null, null, "rowid").use { cursor ->
            while (cursor.moveToNext()) {
                items.add(
                    RecentlySearchedCategoryItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_CATEGORY)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_QUERY)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PATH))
                    )
                )
            }
        }
        return items
    }

    /** Clears both histories. */
    fun clearRecentlySearchedTable() {
        // These are two separate deletes with no where clause. Each removes every row of its table
        // and keeps the schema.
        writableDatabase.delete(PRODUCTS_TABLE, null, null)
        writableDatabase.delete(CATEGORIES_TABLE, null, null)
    }

    companion object {
        private const val DATABASE_NAME = "recently_searched.db"
        /**
         * Raising this number makes the helper call onUpgrade on the next open.
         */
        private const val DATABASE_VERSION = 1

        private const val PRODUCTS_TABLE = "recently_searched_products"
        private const val CATEGORIES_TABLE = "recently_searched_categories"

        /**
         * These names are shared by the CREATE statements, the ContentValues keys and the cursor
         * lookups. A renamed column is therefore absent from an existing file until
         * DATABASE_VERSION rises and onUpgrade rebuilds the tables.
         */
        private const val COLUMN_ID = "id"
        private const val COLUMN_LABEL = "label"
        private const val COLUMN_IMG_URL = "img_url"
        private const val COLUMN_CATEGORY = "category"
        private const val COLUMN_QUERY = "query"
        private const val COLUMN_PATH = "category_path"
    }
}
