package b.b.k;

import android.database.Cursor;

/**
 * Cursor helper used by the row mappers.
 */
public final class t {

    public static int B(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
