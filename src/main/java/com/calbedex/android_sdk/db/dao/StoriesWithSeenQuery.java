/*
 * Loads every row of a stories query as a list of StoryWithSeen, each pairing a story with its
 * seen time and presentation date. call() opens a transaction on the DAO's __db, runs the prepared
 * query and resolves each column index once. It then walks the cursor row by row, converting
 * timestamps with the DAO's date converter and the tags text with its list converter. Each row
 * becomes a StoryEntity wrapped together with the two dates. The cursor is closed and the
 * statement released before the transaction ends.
 */
package com.calbedex.android_sdk.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calbedex.android_sdk.db.entity.StoryEntity;
import com.calbedex.android_sdk.db.relation.StoryWithSeen;
import com.calbedex.android_sdk.shared.StoryType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Built with the DAO whose converters and database it uses, and with a bound query. Because call()
 * releases that query, each instance serves one run.
 */
public final class StoriesWithSeenQuery implements Callable<List<StoryWithSeen>> {
    public final StoriesDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public StoriesWithSeenQuery(StoriesDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    /**
     * Returns an empty list, not null, when the query matches nothing. An unknown storyType name
     * throws IllegalArgumentException midway, which discards the rows built so far and ends the
     * transaction without marking it successful.
     */
    @Override // java.util.concurrent.Callable
    public final List<StoryWithSeen> call() {
        Date date;
        Date date2;
        StoryType storyType;
        this.dao.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
            try {
                // All 26 columns are looked up by name up front. If the result lacks any of them
                // this throws before the first row is read, so the SELECT must expose seenAt and
                // presentationDate alongside every story column.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
                int _cursorIndexOfInternalTags = CursorUtil.getColumnIndexOrThrow(_cursor, "internalTags");
                int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
                int _cursorIndexOfHandle = CursorUtil.getColumnIndexOrThrow(_cursor, "handle");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                int _cursorIndexOfLive = CursorUtil.getColumnIndexOrThrow(_cursor, "live");
                int _cursorIndexOfOriginalPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPoster");
                int _cursorIndexOfResizedPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "resizedPoster");
                int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                int _cursorIndexOfPosterPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "posterPortrait");
                int _cursorIndexOfPosterLandscape = CursorUtil.getColumnIndexOrThrow(_cursor, "posterLandscape");
                int _cursorIndexOfPosterSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "posterSquare");
                int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
                int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
                int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
                int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                int _cursorIndexOfStoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "storyType");
                int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
                int _cursorIndexOfPosterVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "posterVideo");
                int _cursorIndexOfSeenAt = CursorUtil.getColumnIndexOrThrow(_cursor, "seenAt");
                int _cursorIndexOfPresentationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "presentationDate");
                // Pre-sized from the row count so adding every row never regrows the list; rows
                // keep the order the query returns them in.
                List<StoryWithSeen> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // A SQL NULL reaches the converter as a null Long; otherwise the stored long
                    // is boxed and converted to a Date. The same converter handles
                    // presentationDate, publishedAt and updatedAt.
                    Date _tmpSeenAt = this.dao.__storyWithSeen_dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfSeenAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSeenAt)));
                    Date _tmpPresentationDate = this.dao.__storyWithSeen_dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfPresentationDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPresentationDate)));
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpWidgetId = _cursor.getLong(_cursorIndexOfWidgetId);
                    String _tmpInternalTags = _cursor.isNull(_cursorIndexOfInternalTags) ? null : _cursor.getString(_cursorIndexOfInternalTags);
                    // Tags are kept in one text column and turned into a list by the DAO's list
                    // converter; a NULL column reaches the converter as null.
                    List<String> _tmpTags = this.dao.__listConverter.fromString(_cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags));
                    String _tmpContentType = _cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType);
                    String _tmpHandle = _cursor.isNull(_cursorIndexOfHandle) ? null : _cursor.getString(_cursorIndexOfHandle);
                    String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                    String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                    // The live flag has three states: NULL stays null, 0 becomes Boolean.FALSE,
                    // and any other integer, such as 1, becomes Boolean.TRUE.
                    Integer _tmp = _cursor.isNull(_cursorIndexOfLive) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLive));
                    Boolean _tmpLive = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
                    String _tmpOriginalPoster = _cursor.isNull(_cursorIndexOfOriginalPoster) ? null : _cursor.getString(_cursorIndexOfOriginalPoster);
                    String _tmpResizedPoster = _cursor.isNull(_cursorIndexOfResizedPoster) ? null : _cursor.getString(_cursorIndexOfResizedPoster);
                    String _tmpThumbnail = _cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail);
                    String _tmpPosterPortrait = _cursor.isNull(_cursorIndexOfPosterPortrait) ? null : _cursor.getString(_cursorIndexOfPosterPortrait);
                    String _tmpPosterLandscape = _cursor.isNull(_cursorIndexOfPosterLandscape) ? null : _cursor.getString(_cursorIndexOfPosterLandscape);
                    String _tmpPosterSquare = _cursor.isNull(_cursorIndexOfPosterSquare) ? null : _cursor.getString(_cursorIndexOfPosterSquare);
                    String _tmpContent = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                    String _tmpDeeplink = _cursor.isNull(_cursorIndexOfDeeplink) ? null : _cursor.getString(_cursorIndexOfDeeplink);
                    // Same three-state mapping as live, applied to published.
                    Integer _tmp2 = _cursor.isNull(_cursorIndexOfPublished) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPublished));
                    Boolean _tmpPublished = _tmp2 == null ? null : Boolean.valueOf(_tmp2.intValue() != 0);
                    // date, date2 and storyType are declared outside the loop but are assigned on
                    // every row, so no value carries from one story to the next.
                    date = this.dao.__storyWithSeen_dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfPublishedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfPublishedAt)));
                    date2 = this.dao.__storyWithSeen_dateConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfUpdatedAt)));
                    // A NULL storyType is allowed and stays null; only a non-null value goes
                    // through the name match below.
                    if (_cursor.isNull(_cursorIndexOfStoryType)) {
                        storyType = null;
                    } else {
                        // Stored as the enum constant's name
                        String _tmpStoryType = _cursor.getString(_cursorIndexOfStoryType);
                        // Names must match exactly and are case-sensitive: "AD" gives
                        // StoryType.AD, while "ad" or any other text throws.
                        switch (_tmpStoryType) {
                            case "DEFAULT":
                                storyType = StoryType.DEFAULT;
                                break;
                            case "AD":
                                storyType = StoryType.AD;
                                break;
                            case "CUSTOM_AD":
                                storyType = StoryType.CUSTOM_AD;
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_tmpStoryType));
                        }
                    }
                    // StoryEntity's arguments follow its constructor order, ending with position,
                    // totalDuration and posterVideo, which keep NULL as null. The seen time and
                    // presentation date go to StoryWithSeen, not to the entity.
                    _result.add(new StoryWithSeen(new StoryEntity(_tmpId, _tmpWidgetId, _tmpInternalTags, _tmpTags, _tmpContentType, _tmpHandle, _tmpName, _tmpUrl, _tmpLive, _tmpOriginalPoster, _tmpResizedPoster, _tmpThumbnail, _tmpPosterPortrait, _tmpPosterLandscape, _tmpPosterSquare, _tmpContent, _tmpDeeplink, _tmpPublished, date, date2, storyType, _cursor.isNull(_cursorIndexOfPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPosition)), _cursor.isNull(_cursorIndexOfTotalDuration) ? null : Double.valueOf(_cursor.getDouble(_cursorIndexOfTotalDuration)), _cursor.isNull(_cursorIndexOfPosterVideo) ? null : _cursor.getString(_cursorIndexOfPosterVideo)), _tmpSeenAt, _tmpPresentationDate));
                }
                // Reached only after every row has been converted, so a conversion failure on any
                // row leaves the transaction unmarked.
                this.dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs whether or not conversion threw, so the cursor never outlives call(), and
                // the statement returns to Room's pool before the transaction is ended below.
                _cursor.close();
                this.statement.release();
            }
        } finally {
            // Ends the transaction opened above; its work commits only if setTransactionSuccessful
            // ran.
            this.dao.__db.endTransaction();
        }
    }
}
