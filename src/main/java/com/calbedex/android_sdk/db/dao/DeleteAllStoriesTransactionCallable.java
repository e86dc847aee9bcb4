/*
 * Runs the DAO's shared delete-all statement inside one transaction and yields Unit. It borrows
 * the compiled statement from the DAO and hands it back afterwards.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteAllStoriesTransactionCallable implements Callable<Unit> {
    public final StoriesDao_Impl dao;

    public DeleteAllStoriesTransactionCallable(StoriesDao_Impl storiesDao_Impl) {
        this.dao = storiesDao_Impl;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        Unit unit;
        // The statement is acquired before the transaction starts and released in the outer
        // finally. This returns it to the DAO even if beginTransaction or the delete throws.
        SupportSQLiteStatement acquire = this.dao.deleteAllStoriesStatement.acquire();
        try {
            this.dao.db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Without this mark, endTransaction in the inner finally rolls the delete back.
                this.dao.db.setTransactionSuccessful();
                unit = Unit.INSTANCE;
                return unit;
            } finally {
                this.dao.db.endTransaction();
            }
        } finally {
            this.dao.deleteAllStoriesStatement.release(acquire);
        }
    }
}
