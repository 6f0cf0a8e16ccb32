/*
 * Rows live only in this instance's list, and ids come from a counter that removals never lower,
 * so an id is never handed out twice. insert stores a copy of the values under the new id. query,
 * update, delete and getType all find their rows through select, so they share its matching rules.
 */
package com.renvanex.jiocallertune.setcallertune;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of the media store and the contacts, for the tests: Robolectric has no contacts
 * provider, and its media provider refuses the _data column that a legacy-storage app (target SDK
 * 28) writes. Rows are kept in memory; a URI ending in an id selects that row, and a selection
 * names one column, compared with its one argument.
 */
public class HostProvider extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();
    /**
     * The first insert gets id 1, so its returned URI ends in /1.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        String id = uri.getLastPathSegment();
        List<ContentValues> found = new ArrayList<>();
        for (ContentValues row : rows) {
            // A last segment of digits must equal the row's _ID, stored as a long and read back as
            // text; any other last segment, such as a table name, matches every row. The column is
            // the text before the first '=' in the selection, trimmed, so a selection of "_data =
            // ?" with {"/x.mp3"} on a URI ending /5 keeps only row 5, and only if its _data is
            // "/x.mp3".
            if ((!id.matches("\\d+") || id.equals(row.getAsString(BaseColumns._ID)))
                    && (selection == null || selectionArgs[0].equals(row.getAsString(selection.split("=")[0].trim())))) {
                found.add(row);
            }
        }
        return found;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The copy keeps later changes to the caller's ContentValues out of the stored row.
        ContentValues row = new ContentValues(values);
        row.put(BaseColumns._ID, nextId);
        rows.add(row);
        // The post-increment returns the id just stored and moves the counter on for the next
        // insert.
        return ContentUris.withAppendedId(uri, nextId++);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor has exactly the requested columns, in order; a column the row lacks reads as
        // null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : select(uri, selection, selectionArgs)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            // Matched rows are changed in place, so later queries see the new values.
            row.putAll(values);
        }
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        rows.removeAll(found);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> found = select(uri, null, null);
        // Without an id in the URI this answers with the first stored row's mime type; with no
        // match it returns null.
        return found.isEmpty() ? null : found.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
