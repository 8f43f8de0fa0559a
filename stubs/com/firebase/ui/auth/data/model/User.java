// Stand-in for FirebaseUI Auth (not on Maven Central): the signed-in user's profile.
package com.firebase.ui.auth.data.model;

import android.net.Uri;

public class User {
    public final String providerId;
    public final String email;
    public final String name;
    public final Uri photoUri;

    User(String providerId, String email, String name, Uri photoUri) {
        this.providerId = providerId;
        this.email = email;
        this.name = name;
        this.photoUri = photoUri;
    }

    public static class Builder {
        private final String providerId;
        private final String email;
        /** The name. */
        public String d;
        /** The photo. */
        public Uri e;

        public Builder(String providerId, String email) {
            this.providerId = providerId;
            this.email = email;
        }

        /** Builds the user. */
        public User a() {
            return new User(providerId, email, d, e);
        }
    }
}
