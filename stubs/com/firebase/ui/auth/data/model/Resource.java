// Stand-in for FirebaseUI Auth (not on Maven Central): the outcome of a sign-in operation.
package com.firebase.ui.auth.data.model;

public final class Resource<T> {
    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>(null, e);
    }
}
