// Stand-in for the Play services Tasks API: a task that is already finished when it is made.
package com.google.android.gms.tasks;

import java.util.Objects;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception e) {
        return new Task<>(null, Objects.requireNonNull(e, "e"));
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> l) {
        // Calls the listener inline on the caller's thread; Play services posts it to the main
        // thread.
        if (exception == null) {
            l.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (exception != null) {
            l.onFailure(exception);
        }
        return this;
    }
}
