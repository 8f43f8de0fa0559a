// Stand-in for FirebaseUI Auth (not on Maven Central): the outcome of a sign-in operation.
package com.firebase.ui.auth.data.model;

public final class Resource<T> {
    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>();
    }

    public static <T> Resource<T> forFailure(Exception e) {
        return new Resource<>();
    }
}
