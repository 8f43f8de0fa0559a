// Stand-in for play-services-auth-api-phone's client (not served): starting registers the app with SmsRetriever.
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    private final Activity activity;

    SmsRetrieverClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Void> startSmsRetriever() {
        SmsRetriever.listening.put(activity, false);
        return Tasks.forResult(null);
    }

    /**
     * senderPhoneNumber is ignored here, whereas Play services only asks consent for an SMS from
     * that sender (or any sender when it is null).
     */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        SmsRetriever.listening.put(activity, true);
        return Tasks.forResult(null);
    }
}
