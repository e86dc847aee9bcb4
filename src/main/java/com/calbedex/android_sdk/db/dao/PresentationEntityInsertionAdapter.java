/*
 * Binds a presentation entity to an insert-or-replace statement on the presentation table for
 * Room. The owning DAO's date converter turns the presentation date into a number for storage.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.PresentationEntity;

public final class PresentationEntityInsertionAdapter extends EntityInsertionAdapter<PresentationEntity> {
    public final StoriesDao_Impl dao;

    public PresentationEntityInsertionAdapter(StoriesDao_Impl storiesDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = storiesDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the old one
        // instead of failing. The placeholder order fixes the bind indexes used below.
        return "INSERT OR REPLACE INTO `presentation` (`storyId`,`presentationDate`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement supportSQLiteStatement, PresentationEntity presentationEntity) {
        supportSQLiteStatement.bindLong(1, presentationEntity.getStoryId());
        // A null from the converter is stored as SQL NULL in the presentationDate column.
        Long presentationDate = this.dao.dateConverter.dateToTimestamp(presentationEntity.getPresentationDate());
        if (presentationDate == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindLong(2, presentationDate.longValue());
        }
    }
}
