/*
 * Exercises the SMS one-time-code helpers under Robolectric: the user-consent flow of
 * MobileSmsUtil, the retriever flow of MobileSMSOtpUtil with its phone-number hint, and the app
 * hash from AppSignatureHelper. Each flow test creates an AppCompatActivity through `created` and
 * builds a util whose callback appends "status data" text to the shared `results` list. `listen`
 * then resumes the activity, starts listening and drains the main looper before any SMS is
 * injected with SmsRetriever.receiveSms. Assertions compare the whole list, so both the number of
 * callbacks and their order are checked.
 */
package com.login.authutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.login.listeners.LibLoginCallback;
import com.login.util.AppSignatureHelper;
import com.payment.util.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MobileSmsUtilTest {
    /**
     * Every outcome lands here in arrival order: "status data" from the utils, or the picked
     * number or exception text from the phone hint. JUnit builds a new test object per method, so
     * the list starts empty in each test.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Kept so the helpers and tests drive start, resume and pause on the same activity that
     * `created` built.
     */
    private ActivityController<AppCompatActivity> controller;

    /**
     * Only creates the activity, so each util is constructed while its activity is created but not
     * yet started; `listen` advances it afterwards.
     */
    private AppCompatActivity created() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        return controller.get();
    }

    /** Resumes the activity, begins listening and lets the retriever's broadcast reach it. */
    private void listen(Runnable start) {
        controller.start().resume();
        start.run();
        // Runs whatever starting to listen posted to the main thread, before any message is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // Play services, which sends the broadcast, holds its permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
    }

    /**
     * Consent-flow setup: returns the resumed activity rather than the util, because the tests
     * read the consent intent that this activity starts for result.
     */
    private AppCompatActivity consenting() {
        MobileSmsUtil util = new MobileSmsUtil(created(), new LibLoginCallback<String>() {
            public void onComplete(boolean status, String data) {
                results.add(status + " " + data);
            }
        });
        listen(util::startSmsUserConsent);
        return controller.get();
    }

    /**
     * Retriever-flow setup: returns the util, because the tests later call its getLoginAuthUtil
     * and isListening.
     */
    private MobileSMSOtpUtil retrieving() {
        MobileSMSOtpUtil util = new MobileSMSOtpUtil(created(), (status, data) -> results.add(status + " " + data));
        listen(util::startSmsRetriever);
        return util;
    }

    /**
     * Stands in for the user approving the consent screen: it replies RESULT_OK to that intent,
     * carrying the SMS text copied from the intent's EXTRA_SMS_MESSAGE, the extra the util reads
     * the code from.
     */
    private static void approve(AppCompatActivity activity, Intent consent) {
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE,
                consent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)));
    }

    @Test
    public void consentedSmsGivesTheOtpFromItsText() {
        AppCompatActivity activity = consenting();
        // Two numbers appear in the text, but only 482913 may come back; 7765 after "Order id"
        // must not.
        SmsRetriever.receiveSms("482913 is your verification code. Order id 7765.");
        shadowOf(Looper.getMainLooper()).idle();
        // The util answers the message by starting the consent activity for result; its intent is
        // taken here so the approval can be routed back to it.
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        approve(activity, consent);
        assertEquals(Collections.singletonList("true 482913"), results);
    }

    @Test
    public void slowApprovalAfterTwoCancelsGivesOnlyTheCodeAfterItsKeyword() {
        AppCompatActivity activity = consenting();
        Intent consent = null;
        // The first pass only delivers the SMS; each later pass cancels the previous consent,
        // waits 2 seconds, then delivers it again. After the loop, `consent` is the third consent
        // intent.
        for (int i = 0; i < 3; i++) {
            if (consent != null) {
                shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            }
            SmsRetriever.receiveSms("Order 12345 is packed. Your code: 678901");
            shadowOf(Looper.getMainLooper()).idle();
            consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        // The dialog covers the screen while the user reads it.
        controller.pause();
        // Ten seconds pass while the activity is paused, before the approval arrives. Only one
        // "true 678901" may result: the two cancels report nothing, and the digits after "code:"
        // win over 12345.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        approve(activity, consent);
        assertEquals(Collections.singletonList("true 678901"), results);
    }

    @Test
    public void retrievedSmsGivesTheOtpAndPhoneHintTheLastTenDigits() {
        MobileSMSOtpUtil util = retrieving();
        AppCompatActivity activity = controller.get();
        SmsRetriever.receiveSms("Your OTP is 5521 for login");
        shadowOf(Looper.getMainLooper()).idle();
        // The phone-number picker reports through a separate callback into the same list, so the
        // expected order is the OTP first, then the number.
        util.getLoginAuthUtil().openDropInUIPhoneNumber(new ResultCallback<String>() {
            public void onSuccessCallback(String number) {
                results.add(number);
            }

            public void onFailureCallback(Exception e) {
                results.add(e.toString());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // "+919876543210" has 13 characters; the expected value is its last ten digits,
        // 9876543210.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(SignInClient.EXTRA_PHONE_NUMBER, "+919876543210"));
        assertEquals(Arrays.asList("true 5521", "9876543210"), results);
        // By the end of the flow, the util no longer reports that it is listening.
        assertEquals(false, util.isListening());
    }

    @Test
    public void retrieverTimeoutIsReportedOnceAndTheCodeAfterItsKeywordWins() {
        MobileSMSOtpUtil util = retrieving();
        AppCompatActivity activity = controller.get();
        // Sends the retrieved-SMS broadcast by hand with a TIMEOUT status and no message.
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        // Five minutes of looper time must still yield a single "false SMS retrieval timeout"
        // entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Restarts listening after the timeout, so the next SMS is received.
        util.startSmsRetriever();
        shadowOf(Looper.getMainLooper()).idle();
        SmsRetriever.receiveSms("Order 12345 is packed. Your code is 678901");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("false SMS retrieval timeout", "true 678901"), results);
    }

    @Test
    public void appHashIsElevenCharactersOfThePackageAndCertificate() {
        // A SigningInfo with exactly one signature, built from a hex string.
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("0102030405")});
        // Attaches it to the package info of "foundation.course", the package whose certificate
        // the helper hashes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("foundation.course").signingInfo = signingInfo;
        // One signature gives exactly one hash, compared as a fixed eleven-character value.
        assertEquals(Collections.singletonList("mF0WXUOwIvy"), new AppSignatureHelper(RuntimeEnvironment.getApplication()).getAppSignatures());
    }
}
