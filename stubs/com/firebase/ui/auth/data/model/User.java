// Stand-in for FirebaseUI Auth (not on Maven Central): the signed-in user's profile.
package com.firebase.ui.auth.data.model;

import android.net.Uri;

public class User {
    public final String email;

    User(String email) {
        this.email = email;
    }

    public static class Builder {
        private final String email;
        /** The name. */
        public String d;
        /** The photo. */
        public Uri e;

        public Builder(String providerId, String email) {
            this.email = email;
        }

        /** Builds the user. */
        public User a() {
            return new User(email);
        }
    }
}
