/*
 * Stand-in for the Play services Tasks API (com.google.android.gms.tasks), which no registry here
 * serves: a result that completes once; its listeners run on the main thread in the order they were
 * added, as with the real API. The Firebase stand-ins complete it.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return whenComplete(() -> listener.onComplete(this));
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return whenComplete(() -> {
            if (exception != null) listener.onFailure(exception);
        });
    }

    /** The stand-ins never cancel a task, so this listener is never called. */
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }

    /** Completes the task once; a null exception means success. */
    public synchronized void complete(Exception exception) {
        // A second call overwrites the outcome, unlike the real TaskCompletionSource, whose
        // setResult throws once the task is complete.
        this.exception = exception;
        complete = true;
        for (Runnable runnable : waiting) mainHandler.post(runnable);
        waiting.clear();
    }

    private synchronized Task<TResult> whenComplete(Runnable runnable) {
        if (complete) mainHandler.post(runnable);
        else waiting.add(runnable);
        return this;
    }
}
