/*
 * Runs a prepared stories query and turns each result row into a StoryEntity. Column indexes are
 * looked up by name once. Each row is then read field by field, checking nullable columns first
 * and passing tags, dates and story type through the DAO's converters or the local enum mapper.
 * The cursor is closed and the query object released in every case, including when a row fails to
 * convert.
 */
package com.calbedex.android_sdk.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.calbedex.android_sdk.db.entity.StoryEntity;
import com.calbedex.android_sdk.shared.StoryType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each instance holds one query and can read it only once, since call releases that query when it
 * finishes.
 */
public final class StoriesQueryCallable implements Callable<List<StoryEntity>> {
    public final RoomSQLiteQuery statement;
    public final StoriesDao_Impl dao;

    public StoriesQueryCallable(StoriesDao_Impl storiesDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = storiesDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public List<StoryEntity> call() {
        ArrayList arrayList;
        Cursor query = DBUtil.query(this.dao.db, this.statement, false, null);
        try {
            // Looking up each column by name once means the row reads do not depend on the query's
            // column order. getColumnIndexOrThrow fails at once if the query leaves out any of
            // these 24 columns.
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int widgetIdColumn = CursorUtil.getColumnIndexOrThrow(query, "widgetId");
            int internalTagsColumn = CursorUtil.getColumnIndexOrThrow(query, "internalTags");
            int tagsColumn = CursorUtil.getColumnIndexOrThrow(query, "tags");
            int contentTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "contentType");
            int handleColumn = CursorUtil.getColumnIndexOrThrow(query, "handle");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int urlColumn = CursorUtil.getColumnIndexOrThrow(query, "url");
            int liveColumn = CursorUtil.getColumnIndexOrThrow(query, "live");
            int originalPosterColumn = CursorUtil.getColumnIndexOrThrow(query, "originalPoster");
            int resizedPosterColumn = CursorUtil.getColumnIndexOrThrow(query, "resizedPoster");
            int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
            int posterPortraitColumn = CursorUtil.getColumnIndexOrThrow(query, "posterPortrait");
            int posterLandscapeColumn = CursorUtil.getColumnIndexOrThrow(query, "posterLandscape");
            int posterSquareColumn = CursorUtil.getColumnIndexOrThrow(query, "posterSquare");
            int contentColumn = CursorUtil.getColumnIndexOrThrow(query, "content");
            int deeplinkColumn = CursorUtil.getColumnIndexOrThrow(query, "deeplink");
            int publishedColumn = CursorUtil.getColumnIndexOrThrow(query, "published");
            int publishedAtColumn = CursorUtil.getColumnIndexOrThrow(query, "publishedAt");
            int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(query, "updatedAt");
            int storyTypeColumn = CursorUtil.getColumnIndexOrThrow(query, "storyType");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(query, "position");
            int totalDurationColumn = CursorUtil.getColumnIndexOrThrow(query, "totalDuration");
            int posterVideoColumn = CursorUtil.getColumnIndexOrThrow(query, "posterVideo");
            // The row count only sizes the list up front; an empty result returns an empty list.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // id and widgetId are read as primitive longs with no null check, unlike the other
                // columns.
                long id = query.getLong(idColumn);
                long widgetId = query.getLong(widgetIdColumn);
                // Each nullable column is tested with isNull before its typed getter, so a NULL
                // cell stays null in the entity instead of becoming a default value.
                String internalTags = query.isNull(internalTagsColumn) ? null : query.getString(internalTagsColumn);
                // The stored tags text, or null, goes through the DAO's string list converter to
                // become a List.
                List tags = this.dao.stringListConverter.fromString(query.isNull(tagsColumn) ? null : query.getString(tagsColumn));
                String contentType = query.isNull(contentTypeColumn) ? null : query.getString(contentTypeColumn);
                String handle = query.isNull(handleColumn) ? null : query.getString(handleColumn);
                String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                String url = query.isNull(urlColumn) ? null : query.getString(urlColumn);
                // Booleans are stored as integers. Any nonzero value, such as 1 or 2, reads as
                // true, and 0 reads as false.
                Boolean live = query.isNull(liveColumn) ? null : Boolean.valueOf(query.getInt(liveColumn) != 0);
                String originalPoster = query.isNull(originalPosterColumn) ? null : query.getString(originalPosterColumn);
                String resizedPoster = query.isNull(resizedPosterColumn) ? null : query.getString(resizedPosterColumn);
                String thumbnail = query.isNull(thumbnailColumn) ? null : query.getString(thumbnailColumn);
                String posterPortrait = query.isNull(posterPortraitColumn) ? null : query.getString(posterPortraitColumn);
                String posterLandscape = query.isNull(posterLandscapeColumn) ? null : query.getString(posterLandscapeColumn);
                String posterSquare = query.isNull(posterSquareColumn) ? null : query.getString(posterSquareColumn);
                String content = query.isNull(contentColumn) ? null : query.getString(contentColumn);
                String deeplink = query.isNull(deeplinkColumn) ? null : query.getString(deeplinkColumn);
                Boolean published = query.isNull(publishedColumn) ? null : Boolean.valueOf(query.getInt(publishedColumn) != 0);
                // Arguments follow the StoryEntity constructor order, which matches the column
                // order the insertion adapter writes. publishedAt and updatedAt are read as Long
                // and turned into dates by the DAO's date converter. storyType text maps through
                // toStoryType, and position and totalDuration become Integer and Double.
                arrayList.add(new StoryEntity(id, widgetId, internalTags, tags, contentType, handle, name, url, live, originalPoster, resizedPoster, thumbnail, posterPortrait, posterLandscape, posterSquare, content, deeplink, published, this.dao.dateConverter.fromTimestamp(query.isNull(publishedAtColumn) ? null : Long.valueOf(query.getLong(publishedAtColumn))), this.dao.dateConverter.fromTimestamp(query.isNull(updatedAtColumn) ? null : Long.valueOf(query.getLong(updatedAtColumn))), query.isNull(storyTypeColumn) ? null : toStoryType(query.getString(storyTypeColumn)), query.isNull(positionColumn) ? null : Integer.valueOf(query.getInt(positionColumn)), query.isNull(totalDurationColumn) ? null : Double.valueOf(query.getDouble(totalDurationColumn)), query.isNull(posterVideoColumn) ? null : query.getString(posterVideoColumn)));
            }
            return arrayList;
        } finally {
            // Close and release sit in finally, so an exception such as an unknown story type
            // still frees the cursor. Release hands the query object back to Room, so it must not
            // be used again.
            query.close();
            this.statement.release();
        }
    }

    // Maps the stored column text back to its StoryType constant.
    private static StoryType toStoryType(String value) {
        // This mapping is the inverse of the insertion adapter's enum-to-text switch. The match is
        // exact and case-sensitive, so text such as "ad" or any unlisted value throws and aborts
        // the whole read.
        switch (value) {
            case "DEFAULT":
                return StoryType.DEFAULT;
            case "AD":
                return StoryType.AD;
            case "CUSTOM_AD":
                return StoryType.CUSTOM_AD;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }
}
