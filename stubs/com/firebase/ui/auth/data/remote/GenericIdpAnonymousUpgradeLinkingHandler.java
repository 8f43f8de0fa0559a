// Stand-in for FirebaseUI Auth (not on Maven Central): generic provider sign-in that links to an anonymous user.
package com.firebase.ui.auth.data.remote;

import android.app.Application;

public class GenericIdpAnonymousUpgradeLinkingHandler extends GenericIdpSignInHandler {
    public GenericIdpAnonymousUpgradeLinkingHandler(Application application) {
        super(application);
    }
}
