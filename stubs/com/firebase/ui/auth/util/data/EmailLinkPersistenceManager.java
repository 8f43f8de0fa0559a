// Stand-in for FirebaseUI Auth (not on Maven Central): the stored e-mail link sign-in data.
package com.firebase.ui.auth.util.data;

import android.content.Context;

public class EmailLinkPersistenceManager {

    public static EmailLinkPersistenceManager getInstance() {
        return new EmailLinkPersistenceManager();
    }

    public void clearAllData(Context context) {
        context.getSharedPreferences("EmailLinkPersistenceManager", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
