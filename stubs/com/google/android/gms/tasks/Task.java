// Stand-in for the Google Play services Task: only failed tasks exist here.
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Every task is already complete and failed: a complete-listener is called at once, a
 * success-listener never.
 */
public class Task<TResult> {

    private final Exception failure;

    Task(Exception failure) {
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return false;
    }

    public TResult getResult() {
        throw new RuntimeException(failure);
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // Called at once here; the real Task posts it to the main thread.
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return this;
    }
}
