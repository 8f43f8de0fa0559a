// Stand-in for FirebaseUI Auth (not on Maven Central): the stored e-mail link sign-in data.
package com.firebase.ui.auth.util.data;

import android.app.Application;
import android.content.Context;

public class EmailLinkPersistenceManager {

    public static void a(Application application) {
        application.getSharedPreferences("EmailLinkPersistenceManager", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
