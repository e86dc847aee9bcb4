/*
 * Deletes, in one transaction, the stories whose ids appear in a given list. The SQL is built on
 * each call because the placeholder count depends on the list size, so the statement is compiled
 * fresh rather than shared.
 */
package com.calbedex.android_sdk.db.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteStoriesByIdsCallable implements Callable<Unit> {
    public final List ids;
    public final StoriesDao_Impl dao;

    public DeleteStoriesByIdsCallable(StoriesDao_Impl storiesDao_Impl, List list) {
        this.dao = storiesDao_Impl;
        this.ids = list;
    }

    @Override // java.util.concurrent.Callable
    public Unit call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM stories WHERE stories.id IN (");
        // For ids [5, null, 9] this builds IN (?,?,?), and the loop below binds 5, NULL and 9 to
        // indexes 1 to 3.
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.dao.db.compileStatement(newStringBuilder.toString());
        Iterator it = this.ids.iterator();
        int i = 1;
        while (it.hasNext()) {
            Long l = (Long) it.next();
            // A null id binds SQL NULL, which matches no row under IN.
            if (l == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, l.longValue());
            }
            i++;
        }
        this.dao.db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            // Only reached if the delete did not throw; otherwise endTransaction rolls it back.
            this.dao.db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.db.endTransaction();
        }
    }
}
