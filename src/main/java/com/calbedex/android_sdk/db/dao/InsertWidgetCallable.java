/*
 * Runs one widget insert inside a Room transaction and returns Kotlin's Unit, so it fits a
 * Callable<Unit> API.
 */
package com.calbedex.android_sdk.db.dao;

import com.calbedex.android_sdk.db.entity.WidgetEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Insert widget callable.
 */
public final class InsertWidgetCallable implements Callable<Unit> {

  public final WidgetDao_Impl dao;
  public final WidgetEntity entity;

  /**
   * Instantiates a new Insert widget callable.
   */
  public InsertWidgetCallable(final WidgetDao_Impl dao, final WidgetEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      dao.widgetEntityInsertionAdapter.insert(entity);
      // Reached only after insert returns. If insert throws, this is skipped and endTransaction in
      // the finally block rolls the write back.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
