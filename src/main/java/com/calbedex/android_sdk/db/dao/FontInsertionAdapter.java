/*
 * Writes font rows into the fonts table through Room. createQuery gives an INSERT OR REPLACE over
 * five columns, and bind fills them from a Font, with widgetId as a long and the other four as
 * text, or NULL when null.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.Font;

/**
 * Font insertion adapter.
 */
public final class FontInsertionAdapter extends EntityInsertionAdapter<Font> {

  public FontInsertionAdapter(final RoomDatabase db) {
    super(db);
  }

  /**
   * No converter is used, so no DAO reference is held. OR REPLACE overwrites a row that clashes on
   * a unique or primary key instead of failing.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `fonts` "
            + "(`widgetId`,`configProperty`,`type`,`family`,`fontId`)"
            + " VALUES (?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Font value) {
    statement.bindLong(1, value.getWidgetId());
    if (value.getConfigProperty() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getConfigProperty());
    }
    if (value.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getType());
    }
    if (value.getFamily() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, value.getFamily());
    }
    if (value.getFontId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, value.getFontId());
    }
  }
}
