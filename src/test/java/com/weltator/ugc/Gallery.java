/*
 * Answers content queries for a local file as if a gallery had picked it: uriOf puts the file's
 * absolute path into a content Uri under AUTHORITY, and query turns that path back into a File and
 * reports its name, size and path in one row. The provider must be registered under AUTHORITY
 * before such a Uri is queried; it keeps no state and accepts no writes.
 */
package com.weltator.ugc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

/** The device's gallery for the upload tests: a picked video's name, size and file path, by content Uri. */
public class Gallery extends ContentProvider {

    public static final String AUTHORITY = "gallery.test";

    /** The content Uri the gallery hands back for the file. */
    public static Uri uriOf(File file) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection and selection are ignored; a missing file still yields a row, with size 0.
        File file = new File(uri.getPath());
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{file.getName(), file.length(), file.getAbsolutePath()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
