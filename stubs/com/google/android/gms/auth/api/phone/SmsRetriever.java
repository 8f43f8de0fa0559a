// Stand-in for play-services-auth-api-phone's SMS Retriever and User Consent (not served): receiveSms hands an arriving SMS to them.
package com.google.android.gms.auth.api.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";
    public static final String ACTION_USER_CONSENT = "com.google.android.gms.auth.api.phone.USER_CONSENT";
    /** Started listeners: context to true for user consent, false for the retriever. */
    static final Map<Context, Boolean> listening = new LinkedHashMap<>();

    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient(activity);
    }

    /**
     * SMS are delivered only through this method, and a listener never times out here, whereas the
     * real API broadcasts a TIMEOUT status after five minutes without a matching SMS.
     */
    public static void receiveSms(String message) {
        for (Map.Entry<Context, Boolean> entry : new LinkedHashMap<>(listening).entrySet()) {
            listening.remove(entry.getKey());
            Intent intent = new Intent(SMS_RETRIEVED_ACTION).putExtra(EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
            if (entry.getValue()) {
                intent.putExtra(EXTRA_CONSENT_INTENT, new Intent(ACTION_USER_CONSENT).putExtra(EXTRA_SMS_MESSAGE, message));
            } else {
                intent.putExtra(EXTRA_SMS_MESSAGE, message);
            }
            entry.getKey().sendBroadcast(intent);
        }
    }
}
