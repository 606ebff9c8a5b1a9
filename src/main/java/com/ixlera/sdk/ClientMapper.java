/*
 * Converts between SessionTokens and rows of the Client table, using the same column mapping in
 * both directions.
 */
package com.ixlera.sdk;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ClientMapper {

    /**
     * Maps uuid to Uuid, access token to CustomIdentifier, refresh token to CustomEmail and id
     * token to Login. _id is left out so the database assigns it on insert.
     */
    public static ContentValues toContentValues(SessionTokens sessionTokens) {
        ContentValues values = new ContentValues();
        values.put("Uuid", sessionTokens.getUuid());
        values.put("CustomIdentifier", sessionTokens.getAccessToken());
        values.put("CustomEmail", sessionTokens.getRefreshToken());
        values.put("Login", sessionTokens.getIdToken());
        return values;
    }

    /**
     * Reads every remaining row into a ClientRecord and closes the cursor in the finally block,
     * even if reading throws, so callers must not reuse it. An empty cursor gives an empty list.
     */
    public static List<ClientRecord> toClientRecords(Cursor cursor) {
        List<ClientRecord> items = new ArrayList<ClientRecord>();
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                String accessToken = cursor.getString(cursor.getColumnIndex("CustomIdentifier"));
                String refreshToken = cursor.getString(cursor.getColumnIndex("CustomEmail"));
                String uuid = cursor.getString(cursor.getColumnIndex("Uuid"));
                String idToken = cursor.getString(cursor.getColumnIndex("Login"));

                SessionTokens data = new SessionTokens(uuid);
                data.setIdToken(idToken);
                data.setAccessToken(accessToken);
                data.setRefreshToken(refreshToken);

                items.add(new ClientRecord(id, data));
            }
        } finally {
            cursor.close();
        }

        return items;
    }
}
