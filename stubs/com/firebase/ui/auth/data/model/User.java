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
        private String name;
        private Uri photoUri;

        public Builder(String providerId, String email) {
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        /**
         * Keeps only the e-mail; FirebaseUI also keeps the provider, name and photo.
         */
        public User build() {
            return new User(email);
        }
    }
}
