/*
 * Writes ad configuration rows into the adConfigs table through Room. createQuery supplies an
 * INSERT OR REPLACE statement over 13 columns. Room's EntityInsertionAdapter calls bind to fill
 * its placeholders from one AdsConfigEntity before running it. The bind indices follow the column
 * list order, so adding or moving a column means changing both together.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calbedex.android_sdk.db.entity.AdsConfigEntity;
import com.calbedex.android_sdk.shared.AdsConfigProvider;

/**
 * Ads config entity insertion adapter.
 */
public final class AdsConfigEntityInsertionAdapter
        extends EntityInsertionAdapter<AdsConfigEntity> {

  public final WidgetDao_Impl dao;

  /**
   * Instantiates a new Ads config entity insertion adapter.
   */
  public AdsConfigEntityInsertionAdapter(final WidgetDao_Impl dao, final RoomDatabase db) {
    super(db);
    this.dao = dao;
  }

  /**
   * With OR REPLACE, a row that conflicts on a unique or primary key constraint is replaced by the
   * new one instead of making the insert fail.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `adConfigs` (`widgetId`,`provider`,`startAdsAt`,"
            + "`frequency`,`maxCount`,`enabled`,`adLabel`,`adLabelBackground`,`adLabelColor`,"
            + "`allowAdSkip`,`minAutoAdvance`,`adLabelFontSize`,`adUnitPath`) VALUES (?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?)";
  }

  /**
   * Fills indices 1 to 13 in column order, with booleans as 1 or 0 and null strings as SQL NULL;
   * for example, enabled true with allowAdSkip false binds 1 at index 6 and 0 at index 10.
   */
  @Override
  public void bind(final SupportSQLiteStatement statement, final AdsConfigEntity entity) {
    statement.bindLong(1, entity.getWidgetId());
    final AdsConfigProvider provider = entity.getProvider();
    final String providerName;
    // The provider is stored as its constant name. A value outside the four cases throws
    // IllegalArgumentException, and a null provider makes the switch throw NullPointerException,
    // before any later index is bound.
    switch (provider) {
      case STORIFYME:
        providerName = "STORIFYME";
        break;
      case ADMANAGER:
        providerName = "ADMANAGER";
        break;
      case ADSENSE:
        providerName = "ADSENSE";
        break;
      case CUSTOM:
        providerName = "CUSTOM";
        break;
      default:
        throw new IllegalArgumentException(
                "Can't convert enum to string, unknown enum value: " + provider);
    }
    statement.bindString(2, providerName);
    statement.bindLong(3, entity.getStartAdsAt());
    statement.bindLong(4, entity.getFrequency());
    statement.bindLong(5, entity.getMaxCount());
    final int enabled = entity.getEnabled() ? 1 : 0;
    statement.bindLong(6, enabled);
    if (entity.getAdLabel() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getAdLabel());
    }
    if (entity.getAdLabelBackground() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getAdLabelBackground());
    }
    if (entity.getAdLabelColor() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getAdLabelColor());
    }
    final int allowAdSkip = entity.getAllowAdSkip() ? 1 : 0;
    statement.bindLong(10, allowAdSkip);
    statement.bindLong(11, entity.getMinAutoAdvance());
    statement.bindLong(12, entity.getAdLabelFontSize());
    if (entity.getAdUnitPath() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getAdUnitPath());
    }
  }
}
