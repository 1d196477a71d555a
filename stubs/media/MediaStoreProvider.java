package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the device's media store (the "media" authority): keeps the inserted rows, and
 * their bytes in files, for insert, openFile, query, delete and getType. Runs and tests register
 * it with Robolectric; the app uses MediaStore as on a device.
 */
public final class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(long id) {
        File dir = new File(getContext().getFilesDir(), "media");
        dir.mkdirs();
        return new File(dir, String.valueOf(id));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DATA, file(id).getPath());
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = ContentUris.parseId(uri);
        if (!rows.containsKey(id)) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
    }

    /** Typed opens are refused, so images are decoded from openInputStream as Robolectric can. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        if (!"*/*".equals(mimeTypeFilter)) {
            throw new FileNotFoundException(uri.toString());
        }
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null projection gives only the _ID column and sortOrder is ignored, whereas MediaStore
        // returns every column and sorts the rows.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows.values()) {
            if (matches(uri, row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = MediaStore.MediaColumns.SIZE.equals(columns[i]) ? file(row.getAsLong(MediaStore.MediaColumns._ID)).length() : row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    /** A row URI matches its own row; a collection URI matches by "column=?" selection, or all rows. */
    private static boolean matches(Uri uri, ContentValues row, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return row.getAsLong(MediaStore.MediaColumns._ID) == Long.parseLong(last);
        }
        // Only a single "column=?" selection is understood, matched against any of the arguments,
        // whereas MediaStore takes full SQL WHERE clauses.
        return selection == null || Arrays.asList(selectionArgs).contains(row.getAsString(selection.replace("=?", "")));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<ContentValues> it = rows.values().iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(uri, row, selection, selectionArgs)) {
                file(row.getAsLong(MediaStore.MediaColumns._ID)).delete();
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Every update is ignored and reports zero rows, unlike MediaStore, which writes the given
        // values to the matching rows.
        return 0;
    }
}
