/*
 * Reads one widget base template from the DAO's database without opening a transaction, returning
 * null when the query has no rows.
 */
package com.calbedex.android_sdk.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.calbedex.android_sdk.network.model.WidgetBaseTemplate;

import java.util.concurrent.Callable;

public final class WidgetBaseTemplateQuery implements Callable<WidgetBaseTemplate> {
    public final WidgetBaseTemplateDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public WidgetBaseTemplateQuery(WidgetBaseTemplateDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final WidgetBaseTemplate call() {
        WidgetBaseTemplate _result;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                // Columns are read by position, so the query must select three text columns
                // followed by the flag in this order. NULLs in the first three stay null, and the
                // flag is true for any non-zero value.
                _result = new WidgetBaseTemplate(_cursor.isNull(0) ? null : _cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.isNull(2) ? null : _cursor.getString(2), _cursor.getInt(3) != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released here, so each instance runs only once.
            this.statement.release();
        }
    }
}
