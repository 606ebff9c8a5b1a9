/*
 * Stores client session tokens in the Client table of the core database. getConfigFor replaces
 * what is stored and returns the new row, getConfig returns the first stored row or null, and
 * clear empties the table.
 */
package com.ixlera.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class SqliteClientStorage implements ConfigProvider {

    private final SQLiteDatabase database;

    public SqliteClientStorage() {
        // The writable database is opened once here and kept for the object's lifetime.
        this.database = CoreDatabaseHelper.getInstance().getWritableDatabase();
    }

    @Override
    public ClientRecord getConfig() {
        List<ClientRecord> data = loadAll();
        if (data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    private List<ClientRecord> loadAll() {
        // No ordering is requested, so the first record getConfig picks is whichever row SQLite
        // returns first.
        Cursor cursor = database.query("Client", null, null, null, null, null, null);
        return ClientMapper.toClientRecords(cursor);
    }

    private ClientRecord findById(long id) {
        Cursor cursor = database.query("Client",
                null,
                "_id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null);

        List<ClientRecord> existingItems = ClientMapper.toClientRecords(cursor);
        if (existingItems.size() > 0) {
            return existingItems.get(0);
        } else {
            return null;
        }
    }

    @Override
    public ClientRecord getConfigFor(SessionTokens sessionTokens) {
        database.delete("Client", "", null);

        ContentValues cv = ClientMapper.toContentValues(sessionTokens);
        // insert returns -1 on failure; findById then matches no row, and the method returns null.
        long recordId = database.insert("Client", null, cv);
        return findById(recordId);
    }

    /**
     * Removes the stored client row.
     */
    @Override
    public void clear() {
        database.delete("Client", null, null);
    }
}
