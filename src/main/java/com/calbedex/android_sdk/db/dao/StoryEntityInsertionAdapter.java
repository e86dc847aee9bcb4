/*
 * Binds a StoryEntity to Room's insert-or-replace statement on the stories table, one placeholder
 * per column. Strings and numbers go in directly, while tags, dates, booleans and the story type
 * are first turned into text or numbers that StoriesQueryCallable turns back into the same entity.
 * Every absent nullable field becomes SQL NULL. EntityInsertionAdapter supplies the compiled
 * statement and runs it once for each bound entity.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.StoryEntity;
import com.calbedex.android_sdk.shared.StoryType;

public final class StoryEntityInsertionAdapter extends EntityInsertionAdapter<StoryEntity> {
    public final StoriesDao_Impl dao;

    public StoryEntityInsertionAdapter(StoriesDao_Impl storiesDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = storiesDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // The 24 columns and 24 placeholders must stay in step with the 1-based indexes in bind.
        // Adding a column means adding a placeholder and a bind call at the matching index. OR
        // REPLACE overwrites a row that collides on a unique or primary key.
        return "INSERT OR REPLACE INTO `stories` (`id`,`widgetId`,`internalTags`,`tags`,`contentType`,`handle`,`name`,`url`,`live`,`originalPoster`,`resizedPoster`,`thumbnail`,`posterPortrait`,`posterLandscape`,`posterSquare`,`content`,`deeplink`,`published`,`publishedAt`,`updatedAt`,`storyType`,`position`,`totalDuration`,`posterVideo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, StoryEntity storyEntity) {
        // id and widgetId are primitive longs, so they are always bound and never null.
        supportSQLiteStatement.bindLong(1, storyEntity.getId());
        supportSQLiteStatement.bindLong(2, storyEntity.getWidgetId());
        // Each nullable text field follows the same pattern: bindNull when absent, else bindString
        // at that column's index.
        if (storyEntity.getInternalTags$android_sdk_release() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, storyEntity.getInternalTags$android_sdk_release());
        }
        // The DAO's converter flattens the tag list to one string, and a null result stores NULL.
        // The read side parses it back with fromString.
        String tags = this.dao.stringListConverter.toString(storyEntity.getTags());
        if (tags == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, tags);
        }
        if (storyEntity.getContentType() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, storyEntity.getContentType());
        }
        if (storyEntity.getHandle() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, storyEntity.getHandle());
        }
        if (storyEntity.getName() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, storyEntity.getName());
        }
        if (storyEntity.getUrl() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, storyEntity.getUrl());
        }
        Boolean live = storyEntity.getLive();
        // true binds 1, false binds 0, and null stays NULL. The reader treats any nonzero integer
        // as true.
        Integer liveValue = live == null ? null : Integer.valueOf(live.booleanValue() ? 1 : 0);
        if (liveValue == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindLong(9, (long) liveValue.intValue());
        }
        if (storyEntity.getOriginalPoster() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, storyEntity.getOriginalPoster());
        }
        if (storyEntity.getResizedPoster() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, storyEntity.getResizedPoster());
        }
        if (storyEntity.getThumbnail() == null) {
            supportSQLiteStatement.bindNull(12);
        } else {
            supportSQLiteStatement.bindString(12, storyEntity.getThumbnail());
        }
        if (storyEntity.getPosterPortrait() == null) {
            supportSQLiteStatement.bindNull(13);
        } else {
            supportSQLiteStatement.bindString(13, storyEntity.getPosterPortrait());
        }
        if (storyEntity.getPosterLandscape() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, storyEntity.getPosterLandscape());
        }
        if (storyEntity.getPosterSquare() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, storyEntity.getPosterSquare());
        }
        if (storyEntity.getContent$android_sdk_release() == null) {
            supportSQLiteStatement.bindNull(16);
        } else {
            supportSQLiteStatement.bindString(16, storyEntity.getContent$android_sdk_release());
        }
        if (storyEntity.getDeeplink() == null) {
            supportSQLiteStatement.bindNull(17);
        } else {
            supportSQLiteStatement.bindString(17, storyEntity.getDeeplink());
        }
        Boolean published = storyEntity.getPublished();
        Integer publishedValue = published == null ? null : Integer.valueOf(published.booleanValue() ? 1 : 0);
        if (publishedValue == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindLong(18, (long) publishedValue.intValue());
        }
        // Dates are stored as the Long the DAO's date converter returns and are read back with its
        // fromTimestamp.
        Long publishedAt = this.dao.dateConverter.dateToTimestamp(storyEntity.getPublishedAt());
        if (publishedAt == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindLong(19, publishedAt.longValue());
        }
        Long updatedAt = this.dao.dateConverter.dateToTimestamp(storyEntity.getUpdatedAt());
        if (updatedAt == null) {
            supportSQLiteStatement.bindNull(20);
        } else {
            supportSQLiteStatement.bindLong(20, updatedAt.longValue());
        }
        // The enum is written as its name text, the exact strings toStoryType in
        // StoriesQueryCallable expects. A new StoryType constant must be added to both switches,
        // or this insert throws here and the read throws there.
        if (storyEntity.getStoryType() == null) {
            supportSQLiteStatement.bindNull(21);
        } else {
            StoryType storyType = storyEntity.getStoryType();
            String storyTypeName;
            switch (storyType) {
                case DEFAULT:
                    storyTypeName = "DEFAULT";
                    break;
                case AD:
                    storyTypeName = "AD";
                    break;
                case CUSTOM_AD:
                    storyTypeName = "CUSTOM_AD";
                    break;
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + storyType);
            }
            supportSQLiteStatement.bindString(21, storyTypeName);
        }
        if (storyEntity.getPosition() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            // position is widened from int to long, because the statement binds integers as long.
            supportSQLiteStatement.bindLong(22, (long) storyEntity.getPosition().intValue());
        }
        if (storyEntity.getTotalDuration() == null) {
            supportSQLiteStatement.bindNull(23);
        } else {
            // totalDuration is bound as a double and read back with getDouble.
            supportSQLiteStatement.bindDouble(23, storyEntity.getTotalDuration().doubleValue());
        }
        if (storyEntity.getPosterVideo() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            // posterVideo, the last column, takes the final index 24.
            supportSQLiteStatement.bindString(24, storyEntity.getPosterVideo());
        }
    }
}
