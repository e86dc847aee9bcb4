/*
 * Writes one seen entity through the DAO's seen insertion adapter inside a transaction and returns
 * Unit.
 */
package com.calbedex.android_sdk.db.dao;

import com.calbedex.android_sdk.db.entity.SeenEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertSeenCallable implements Callable<Unit> {
    public final SeenEntity entity;
    public final StoriesDao_Impl dao;

    public InsertSeenCallable(StoriesDao_Impl storiesDao_Impl, SeenEntity seenEntity) {
        this.dao = storiesDao_Impl;
        this.entity = seenEntity;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.db.beginTransaction();
        try {
            this.dao.seenEntityInsertionAdapter.insert(this.entity);
            // Skipped when the insert throws, so endTransaction then rolls the write back instead
            // of committing it.
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
