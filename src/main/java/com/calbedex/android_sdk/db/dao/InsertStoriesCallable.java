/*
 * Inserts a whole list of story entities through the story insertion adapter within one
 * transaction. Either every row is written or, on an exception, none are.
 */
package com.calbedex.android_sdk.db.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertStoriesCallable implements Callable<Unit> {
    public final List entities;
    public final StoriesDao_Impl dao;

    public InsertStoriesCallable(StoriesDao_Impl storiesDao_Impl, List list) {
        this.dao = storiesDao_Impl;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        this.dao.db.beginTransaction();
        try {
            // The adapter binds and executes each entity in turn on its single reused statement.
            this.dao.storyEntityInsertionAdapter.insert(this.entities);
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
