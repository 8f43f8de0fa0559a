// Stand-in for play-services-auth's sign-in client (not served): the phone number hint picker answers with EXTRA_PHONE_NUMBER.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    public static final String ACTION_PHONE_NUMBER_HINT = "com.google.android.gms.auth.api.phone.PHONE_NUMBER_HINT";
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    private final Activity activity;

    SignInClient(Activity activity) {
        this.activity = activity;
    }

    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        // The hint intent here targets an activity in this app's own package, where
        // play-services-auth shows its own phone number picker.
        Intent intent = new Intent(ACTION_PHONE_NUMBER_HINT).setPackage(activity.getPackageName());
        return Tasks.forResult(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE));
    }

    public String getPhoneNumberFromIntent(Intent data) throws ApiException {
        String number = data == null ? null : data.getStringExtra(EXTRA_PHONE_NUMBER);
        if (number == null) throw new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "No phone number"));
        return number;
    }
}
