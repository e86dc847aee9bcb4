/*
 * Inserts one widget base template through the DAO's insertion adapter inside a transaction, and
 * returns Kotlin's Unit so the insert can run as a Callable. If the insert throws,
 * setTransactionSuccessful is skipped and endTransaction rolls the write back.
 */
package com.calbedex.android_sdk.db.dao;

import com.calbedex.android_sdk.db.entity.WidgetBaseTemplateEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class WidgetBaseTemplateInsertCallable implements Callable<Unit> {
    public final WidgetBaseTemplateDao_Impl dao;
    public final WidgetBaseTemplateEntity entity;

    public WidgetBaseTemplateInsertCallable(WidgetBaseTemplateDao_Impl dao, WidgetBaseTemplateEntity widgetBaseTemplateEntity) {
        this.dao = dao;
        this.entity = widgetBaseTemplateEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Unit call() {
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfWidgetBaseTemplateEntity.insert(this.entity);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
