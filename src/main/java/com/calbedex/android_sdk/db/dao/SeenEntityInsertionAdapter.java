/*
 * Binds a seen entity to an insert-or-replace statement on the seen table for Room. The seen time
 * is stored as the number the owning DAO's date converter produces.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.SeenEntity;

public final class SeenEntityInsertionAdapter extends EntityInsertionAdapter<SeenEntity> {
    public final StoriesDao_Impl dao;

    public SeenEntityInsertionAdapter(StoriesDao_Impl storiesDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = storiesDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // A row that collides on a unique or primary key replaces the existing one rather than
        // raising an error.
        return "INSERT OR REPLACE INTO `seen` (`storyId`,`seenAt`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, SeenEntity seenEntity) {
        supportSQLiteStatement.bindLong(1, seenEntity.getStoryId());
        // When the converter returns null, the seenAt column gets SQL NULL.
        Long seenAt = this.dao.dateConverter.dateToTimestamp(seenEntity.getSeenAt());
        if (seenAt == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, seenAt.longValue());
        }
    }
}
