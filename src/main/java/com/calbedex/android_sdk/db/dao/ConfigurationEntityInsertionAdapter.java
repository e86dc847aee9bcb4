/*
 * Writes widget display settings into the configurations table through Room. createQuery gives an
 * INSERT OR REPLACE over 51 columns, and bind fills indices 1 to 51 from a ConfigurationEntity in
 * the same order, so a change to one list must be matched in the other. Integer settings are bound
 * as longs, flags as 1 or 0, and nullable strings as text or NULL. The enum-like settings go
 * through converter objects held on the WidgetDao_Impl passed in at construction.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.ConfigurationEntity;

/**
 * Configuration entity insertion adapter.
 */
public final class ConfigurationEntityInsertionAdapter
        extends EntityInsertionAdapter<ConfigurationEntity> {

  /**
   * Source of the text-align, label-position, story-text-position and title-align converters read
   * during bind; the adapter only holds the DAO and does not create the converters itself.
   */
  public final WidgetDao_Impl dao;

  /**
   * Instantiates a new Configuration entity insertion adapter.
   */
  public ConfigurationEntityInsertionAdapter(final WidgetDao_Impl dao, final RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  /**
   * With OR REPLACE, a row that conflicts on a unique or primary key constraint is replaced rather
   * than making the insert fail, so saving a configuration again overwrites the stored row.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `configurations` (`widgetId`,`background`,`itemImgHeight`,"
            + "`itemImgWidth`,`itemRadius`,`itemRadiusUnit`,`itemFontSize`,`itemColor`,"
            + "`itemTextAlign`,`itemTitleShow`,`itemBorderWidth`,`itemBorderColor`,"
            + "`itemBorderPadding`,`itemOverlayColor`,`itemOverlayOpacity`,`itemSeenOpacity`,"
            + "`itemSeenBorderColor`,`itemSeenBorderWidth`,`itemMarkAsSeen`,`itemLiveLabel`,"
            + "`itemLiveBackground`,`itemLiveColor`,`itemLiveLabelSize`,`itemLiveBorderWidth`,"
            + "`itemLiveBorderColor`,`itemLiveLabelPosition`,`itemNewLabelShow`,`itemNewLabel`,"
            + "`itemNewBackground`,`itemNewColor`,`itemNewLabelPosition`,`itemNewLabelSize`,"
            + "`borderRadius`,`borderWidth`,`borderColor`,`title`,`showTitle`,`titleSize`,"
            + "`titleColor`,`storyTextPosition`,`verticalSpacing`,`horizontalSpacing`,"
            + "`itemsGap`,`headerBorderSize`,`headerBorderColor`,`headerAlign`,"
            + "`modalBackground`,`modalBtnWidth`,`modalBtnHeight`,`modalBtnBackground`,"
            + "`modalBtnFill`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Each nullable string follows one pattern: a null getter result binds NULL and anything else
   * binds the string. Every numeric getter is bound with bindLong.
   */
  @Override
  public void bind(final SupportSQLiteStatement stmt, final ConfigurationEntity value) {
    stmt.bindLong(1, value.getWidgetId());
    if (value.getBackground() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getBackground());
    }
    stmt.bindLong(3, value.getItemImgHeight());
    stmt.bindLong(4, value.getItemImgWidth());
    stmt.bindLong(5, value.getItemRadius());
    if (value.getItemRadiusUnit() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getItemRadiusUnit());
    }
    stmt.bindLong(7, value.getItemFontSize());
    if (value.getItemColor() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getItemColor());
    }
    // The converter's output, not the entity value, decides between NULL and text, so a converter
    // that maps a value to null stores NULL at index 9.
    final String itemTextAlign;
    itemTextAlign = dao.textAlignConverter.fromTextAlign(value.getItemTextAlign());
    if (itemTextAlign == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, itemTextAlign);
    }
    // Flags are stored as integers: true binds 1 and false binds 0, here at index 10.
    final int itemTitleShow = value.getItemTitleShow() ? 1 : 0;
    stmt.bindLong(10, itemTitleShow);
    stmt.bindLong(11, value.getItemBorderWidth());
    if (value.getItemBorderColor() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getItemBorderColor());
    }
    stmt.bindLong(13, value.getItemBorderPadding());
    if (value.getItemOverlayColor() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getItemOverlayColor());
    }
    stmt.bindLong(15, value.getItemOverlayOpacity());
    stmt.bindLong(16, value.getItemSeenOpacity());
    if (value.getItemSeenBorderColor() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getItemSeenBorderColor());
    }
    stmt.bindLong(18, value.getItemSeenBorderWidth());
    final int itemMarkAsSeen = value.getItemMarkAsSeen() ? 1 : 0;
    stmt.bindLong(19, itemMarkAsSeen);
    if (value.getItemLiveLabel() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getItemLiveLabel());
    }
    if (value.getItemLiveBackground() == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.getItemLiveBackground());
    }
    if (value.getItemLiveColor() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getItemLiveColor());
    }
    stmt.bindLong(23, value.getItemLiveLabelSize());
    stmt.bindLong(24, value.getItemLiveBorderWidth());
    if (value.getItemLiveBorderColor() == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.getItemLiveBorderColor());
    }
    // The live label position is turned into text by the DAO's liveLabelPositionConverter before
    // it is bound at index 26.
    final String itemLiveLabelPosition;
    itemLiveLabelPosition = dao.liveLabelPositionConverter
            .fromLiveLabelPosition(value.getItemLiveLabelPosition());
    if (itemLiveLabelPosition == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, itemLiveLabelPosition);
    }
    final int itemNewLabelShow = value.getItemNewLabelShow() ? 1 : 0;
    stmt.bindLong(27, itemNewLabelShow);
    if (value.getItemNewLabel() == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.getItemNewLabel());
    }
    if (value.getItemNewBackground() == null) {
      stmt.bindNull(29);
    } else {
      stmt.bindString(29, value.getItemNewBackground());
    }
    if (value.getItemNewColor() == null) {
      stmt.bindNull(30);
    } else {
      stmt.bindString(30, value.getItemNewColor());
    }
    // The new label position goes through the same liveLabelPositionConverter as the live label,
    // so both columns share one text format, and a change to that converter affects both index 26
    // and index 31.
    final String itemNewLabelPosition;
    itemNewLabelPosition = dao.liveLabelPositionConverter
            .fromLiveLabelPosition(value.getItemNewLabelPosition());
    if (itemNewLabelPosition == null) {
      stmt.bindNull(31);
    } else {
      stmt.bindString(31, itemNewLabelPosition);
    }
    stmt.bindLong(32, value.getItemNewLabelSize());
    stmt.bindLong(33, value.getBorderRadius());
    stmt.bindLong(34, value.getBorderWidth());
    if (value.getBorderColor() == null) {
      stmt.bindNull(35);
    } else {
      stmt.bindString(35, value.getBorderColor());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(36);
    } else {
      stmt.bindString(36, value.getTitle());
    }
    // showTitle true binds 1 at index 37 and titleSize follows at 38, so an extra column inserted
    // between them would shift every later index.
    final int showTitle = value.getShowTitle() ? 1 : 0;
    stmt.bindLong(37, showTitle);
    stmt.bindLong(38, value.getTitleSize());
    if (value.getTitleColor() == null) {
      stmt.bindNull(39);
    } else {
      stmt.bindString(39, value.getTitleColor());
    }
    // The story text position uses its own converter and binds NULL at index 40 when that
    // converter returns null.
    final String storyTextPosition;
    storyTextPosition = dao.storyTextPositionConverter
            .fromStoryTextPosition(value.getStoryTextPosition());
    if (storyTextPosition == null) {
      stmt.bindNull(40);
    } else {
      stmt.bindString(40, storyTextPosition);
    }
    stmt.bindLong(41, value.getVerticalSpacing());
    stmt.bindLong(42, value.getHorizontalSpacing());
    stmt.bindLong(43, value.getItemsGap());
    stmt.bindLong(44, value.getHeaderBorderSize());
    if (value.getHeaderBorderColor() == null) {
      stmt.bindNull(45);
    } else {
      stmt.bindString(45, value.getHeaderBorderColor());
    }
    // The header alignment is stored through titleAlignConverter, binding text or NULL at index 46
    // in the same way as the other converted columns.
    final String headerAlign;
    headerAlign = dao.titleAlignConverter.fromTitleAlign(value.getHeaderAlign());
    if (headerAlign == null) {
      stmt.bindNull(46);
    } else {
      stmt.bindString(46, headerAlign);
    }
    if (value.getModalBackground() == null) {
      stmt.bindNull(47);
    } else {
      stmt.bindString(47, value.getModalBackground());
    }
    // Modal button width and height are plain integers bound at 48 and 49. The two nullable
    // strings after them close the list at index 51.
    stmt.bindLong(48, value.getModalBtnWidth());
    stmt.bindLong(49, value.getModalBtnHeight());
    if (value.getModalBtnBackground() == null) {
      stmt.bindNull(50);
    } else {
      stmt.bindString(50, value.getModalBtnBackground());
    }
    if (value.getModalBtnFill() == null) {
      stmt.bindNull(51);
    } else {
      stmt.bindString(51, value.getModalBtnFill());
    }
  }
}
