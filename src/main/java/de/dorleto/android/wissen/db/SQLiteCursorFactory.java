/*
 * Creates plain SQLite cursors for the database helper and can first log each query's text through
 * Timber at debug level.
 */
package de.dorleto.android.wissen.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import timber.log.Timber;

public class SQLiteCursorFactory implements SQLiteDatabase.CursorFactory {
    private boolean debugQueries = false;

    public SQLiteCursorFactory() {
        this.debugQueries = false;
    }

    public SQLiteCursorFactory(boolean debugQueries) {
        this.debugQueries = debugQueries;
    }

    /*
       * (non-Javadoc)
       *
       * @see
       * android.database.sqlite.SQLiteDatabase.CursorFactory#newCursor(android
       * .database.sqlite.SQLiteDatabase,
       * android.database.sqlite.SQLiteCursorDriver, java.lang.String,
       * android.database.sqlite.SQLiteQuery)
       */
    @Override
    public Cursor newCursor(SQLiteDatabase db,
                            SQLiteCursorDriver masterQuery, String editTable,
                            SQLiteQuery query) {
        // debugQueries is fixed at construction, and SqlLiteDaoProvider passes false, so it logs
        // no queries.
        if (this.debugQueries)
            Timber.d(query.toString());

        // Builds an ordinary SQLiteCursor over the driver, edit table and query, so the flag
        // changes only the logging.
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
