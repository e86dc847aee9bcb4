/*
 * Reads one ads configuration row inside a database transaction and maps it to an AdsConfigEntity.
 * The caller supplies the DAO whose __db the query runs against and a prepared RoomSQLiteQuery.
 * call() opens the transaction, runs the query and converts the first row. It then closes the
 * cursor, releases the statement and ends the transaction, in that order.
 */
package com.calbedex.android_sdk.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calbedex.android_sdk.db.entity.AdsConfigEntity;
import com.calbedex.android_sdk.shared.AdsConfigProvider;

import java.util.concurrent.Callable;

/**
 * Single-use task: call() releases the statement it was built with, so each run needs a new
 * instance with a freshly acquired query.
 */
public final class AdsConfigQuery implements Callable<AdsConfigEntity> {
    public final WidgetDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public AdsConfigQuery(WidgetDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    /**
     * Returns null when the query yields no rows, and ignores any rows after the first. A provider
     * text that matches no constant throws IllegalArgumentException, which skips
     * setTransactionSuccessful, so endTransaction ends the transaction unmarked.
     */
    @Override // java.util.concurrent.Callable
    public final AdsConfigEntity call() {
        AdsConfigEntity _result;
        this.dao.__db.beginTransaction();
        try {
            // With maybeCopy false the live cursor is returned rather than a copy, and the null
            // signal means the query cannot be cancelled.
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
            try {
                // Columns are found by name, so their order in the SELECT does not matter, but a
                // missing column throws before any row is read.
                int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
                int _cursorIndexOfStartAdsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAdsAt");
                int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
                int _cursorIndexOfMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxCount");
                int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                int _cursorIndexOfAdLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "adLabel");
                int _cursorIndexOfAdLabelBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "adLabelBackground");
                int _cursorIndexOfAdLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "adLabelColor");
                int _cursorIndexOfAllowAdSkip = CursorUtil.getColumnIndexOrThrow(_cursor, "allowAdSkip");
                int _cursorIndexOfMinAutoAdvance = CursorUtil.getColumnIndexOrThrow(_cursor, "minAutoAdvance");
                int _cursorIndexOfAdLabelFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "adLabelFontSize");
                int _cursorIndexOfAdUnitPath = CursorUtil.getColumnIndexOrThrow(_cursor, "adUnitPath");
                if (_cursor.moveToFirst()) {
                    long _tmpWidgetId = _cursor.getLong(_cursorIndexOfWidgetId);
                    // Stored as the enum constant's name
                    String _tmpProviderName = _cursor.getString(_cursorIndexOfProvider);
                    AdsConfigProvider _tmpProvider;
                    // The match is exact and case-sensitive: "ADSENSE" maps to ADSENSE, while
                    // "adsense" falls to the default branch and throws.
                    switch (_tmpProviderName) {
                        case "ADMANAGER":
                            _tmpProvider = AdsConfigProvider.ADMANAGER;
                            break;
                        case "ADSENSE":
                            _tmpProvider = AdsConfigProvider.ADSENSE;
                            break;
                        case "STORIFYME":
                            _tmpProvider = AdsConfigProvider.STORIFYME;
                            break;
                        case "CUSTOM":
                            _tmpProvider = AdsConfigProvider.CUSTOM;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmpProviderName));
                    }
                    // Integer flags become booleans by testing for non-zero, so a stored 1 or 2
                    // gives true and 0 gives false. The adLabel, adLabelBackground, adLabelColor
                    // and adUnitPath columns keep SQL NULL as Java null.
                    _result = new AdsConfigEntity(_tmpWidgetId, _tmpProvider, _cursor.getInt(_cursorIndexOfStartAdsAt), _cursor.getInt(_cursorIndexOfFrequency), _cursor.getInt(_cursorIndexOfMaxCount), _cursor.getInt(_cursorIndexOfEnabled) != 0, _cursor.isNull(_cursorIndexOfAdLabel) ? null : _cursor.getString(_cursorIndexOfAdLabel), _cursor.isNull(_cursorIndexOfAdLabelBackground) ? null : _cursor.getString(_cursorIndexOfAdLabelBackground), _cursor.isNull(_cursorIndexOfAdLabelColor) ? null : _cursor.getString(_cursorIndexOfAdLabelColor), _cursor.getInt(_cursorIndexOfAllowAdSkip) != 0, _cursor.getInt(_cursorIndexOfMinAutoAdvance), _cursor.getInt(_cursorIndexOfAdLabelFontSize), _cursor.isNull(_cursorIndexOfAdUnitPath) ? null : _cursor.getString(_cursorIndexOfAdUnitPath));
                } else {
                    _result = null;
                }
                // Marked successful only after mapping finishes, so a failure while building the
                // entity leaves the transaction unmarked.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs even when mapping throws, and both steps happen before the outer finally
                // ends the transaction.
                _cursor.close();
                this.statement.release();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
