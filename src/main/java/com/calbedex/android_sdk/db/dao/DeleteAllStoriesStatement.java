/*
 * Supplies Room with a parameterless SQL statement that removes every row of the stories table;
 * Room compiles it once and hands it out through acquire and release.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStoriesStatement extends SharedSQLiteStatement {
    public DeleteAllStoriesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM stories";
    }
}
