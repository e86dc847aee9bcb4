/*
 * Writes a WidgetBaseTemplateEntity into the widget_base_template table with INSERT OR REPLACE. On
 * a uniqueness conflict, SQLite deletes the existing row and inserts the new one instead of
 * failing. bind() fills the five placeholders from the entity's getters.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity;

public final class WidgetBaseTemplateInsertAdapter extends EntityInsertionAdapter<WidgetBaseTemplateEntity> {
    public WidgetBaseTemplateInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `widget_base_template` (`id`,`mode`,`baseWidgetJsUrl`,`baseTemplateLastHash`,`hasNext`) VALUES (?,?,?,?,?)";
    }

    /**
     * Indexes are 1-based and follow the column list in createQuery, so reordering one side
     * requires reordering the other. Null strings bind as SQL NULL, and hasNext binds as 1 for
     * true and 0 for false.
     */
    @Override
    public final void bind(SupportSQLiteStatement stmt, WidgetBaseTemplateEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMode() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getMode());
        }
        if (value.getBaseWidgetJsUrl() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getBaseWidgetJsUrl());
        }
        if (value.getBaseTemplateLastHash() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getBaseTemplateLastHash());
        }
        stmt.bindLong(5, value.getHasNext() ? 1 : 0);
    }
}
