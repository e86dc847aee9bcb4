/*
 * Writes widget rows into the widgets table through Room. createQuery gives an INSERT OR REPLACE
 * over 25 columns, and bind fills indices 1 to 25 from a WidgetEntity in the same order, so the
 * two must change together. Flags become 1 or 0 and nullable strings become text or NULL. The
 * orientation, date, CDN-URL map and mobile props values pass through converters held on the
 * WidgetDao_Impl given at construction.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.WidgetEntity;
import com.calbedex.android_sdk.shared.WidgetExperienceType;

/**
 * Widget entity insertion adapter.
 */
public final class WidgetEntityInsertionAdapter extends EntityInsertionAdapter<WidgetEntity> {

  public final WidgetDao_Impl dao;

  /**
   * Instantiates a new Widget entity insertion adapter.
   */
  public WidgetEntityInsertionAdapter(final WidgetDao_Impl dao, final RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  /**
   * A row that conflicts on a unique or primary key constraint is replaced rather than making the
   * insert fail.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `widgets` (`id`,`accountId`,`arrowStyle`,`autoplay`,"
            + "`autoplayDelay`,`backgroundColor`,`itemEffect`,`name`,`openLinksInModal`,"
            + "`openLinksInModalDesktop`,`planName`,`published`,`showTitle`,`skipBookend`,"
            + "`tags`,`contentType`,`defaultDirection`,`type`,`experienceType`,`widgetTitle`,"
            + "`updatedAt`,`additionalProps`,`altCdnUrls`,`gridColumnsCount`,"
            + "`additionalPropsMobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final WidgetEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getAccountId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAccountId());
    }
    if (value.getArrowStyle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getArrowStyle());
    }
    // Six flags in this method are stored as integers, true as 1 and false as 0; for example,
    // autoplay true with a delay of 3000 binds 1 at index 4 and 3000 at index 5.
    final int autoplay = value.getAutoplay() ? 1 : 0;
    stmt.bindLong(4, autoplay);
    stmt.bindLong(5, value.getAutoplayDelay());
    if (value.getBackgroundColor() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getBackgroundColor());
    }
    if (value.getItemEffect() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getItemEffect());
    }
    if (value.getName() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getName());
    }
    final int openLinksInModal = value.getOpenLinksInModal() ? 1 : 0;
    stmt.bindLong(9, openLinksInModal);
    final int openLinksInModalDesktop = value.getOpenLinksInModalDesktop() ? 1 : 0;
    stmt.bindLong(10, openLinksInModalDesktop);
    if (value.getPlanName() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getPlanName());
    }
    final int published = value.getPublished() ? 1 : 0;
    stmt.bindLong(12, published);
    final int showTitle = value.getShowTitle() ? 1 : 0;
    stmt.bindLong(13, showTitle);
    final int skipBookend = value.getSkipBookend() ? 1 : 0;
    stmt.bindLong(14, skipBookend);
    if (value.getTags() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getTags());
    }
    if (value.getContentType() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getContentType());
    }
    if (value.getDefaultDirection() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getDefaultDirection());
    }
    // The type goes through orientationConverter.toOrientation and is bound as a long, with no
    // NULL branch, unlike most columns here.
    stmt.bindLong(18, dao.orientationConverter.toOrientation(value.getType()));
    final String experienceTypeName;
    // A null experience type binds NULL at index 19. STORY and SHORTS bind their names, and any
    // other constant throws IllegalArgumentException before later columns are bound.
    if (value.getExperienceType() == null) {
      experienceTypeName = null;
    } else {
      final WidgetExperienceType experienceType = value.getExperienceType();
      switch (experienceType) {
        case STORY:
          experienceTypeName = "STORY";
          break;
        case SHORTS:
          experienceTypeName = "SHORTS";
          break;
        default:
          throw new IllegalArgumentException(
                  "Can't convert enum to string, unknown enum value: " + experienceType);
      }
    }
    if (experienceTypeName == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, experienceTypeName);
    }
    if (value.getWidgetTitle() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.getWidgetTitle());
    }
    // A null result from the date converter binds NULL at index 21; otherwise the returned Long is
    // bound.
    final Long updatedAt = dao.dateConverter.dateToTimestamp(value.getUpdatedAt());
    if (updatedAt == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindLong(21, updatedAt);
    }
    if (value.getAdditionalProps() == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.getAdditionalProps());
    }
    // The alt CDN URL map is stored as one string built by altCdnUrlsConverter, or as NULL when
    // the converter returns null.
    final String altCdnUrls = dao.altCdnUrlsConverter.fromMap(value.getAltCdnUrls());
    if (altCdnUrls == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, altCdnUrls);
    }
    // gridColumnsCount is a boxed number here, so a missing count is kept as NULL instead of being
    // stored as zero.
    if (value.getGridColumnsCount() == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindLong(24, value.getGridColumnsCount());
    }
    // Mobile additional props are converted to text by additionalPropsMobileConverter and bound
    // last, at index 25, or as NULL when the result is null.
    final String additionalPropsMobile =
            dao.additionalPropsMobileConverter.toString(value.getAdditionalPropsMobile());
    if (additionalPropsMobile == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, additionalPropsMobile);
    }
  }
}
