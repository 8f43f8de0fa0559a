// Stand-in for FirebaseUI Auth (not on Maven Central): a result that needs the user to go through an intent first.
package com.firebase.ui.auth.data.model;

import android.app.PendingIntent;
import android.content.IntentSender;

public class PendingIntentRequiredException extends Exception {
    public PendingIntentRequiredException(PendingIntent pendingIntent, int requestCode) {
        super("Pending intent required");
    }

    public PendingIntentRequiredException(IntentSender intentSender, int requestCode) {
        super("Pending intent required");
    }
}
