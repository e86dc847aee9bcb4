/*
 * Writes one presentation entity through the DAO's presentation insertion adapter inside a
 * transaction and returns Unit.
 */
package com.calbedex.android_sdk.db.dao;

import com.calbedex.android_sdk.db.entity.PresentationEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertPresentationCallable implements Callable<Unit> {
    public final PresentationEntity entity;
    public final StoriesDao_Impl dao;

    public InsertPresentationCallable(StoriesDao_Impl storiesDao_Impl, PresentationEntity presentationEntity) {
        this.dao = storiesDao_Impl;
        this.entity = presentationEntity;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.db.beginTransaction();
        try {
            this.dao.presentationEntityInsertionAdapter.insert(this.entity);
            // Reached only if the insert did not throw. Otherwise endTransaction in the finally
            // block rolls the write back, so a failed insert leaves no partial change.
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
