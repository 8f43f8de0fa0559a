/*
 * Robolectric tests of the login screen against the Backend rule. setUp registers a login callback
 * that records "success", "failure: message" or "skipped", opens the login through LoginSdk and
 * builds the activity from the intent that call started. Tests click and type into views, take
 * codes and links from FirebaseAuth.SENT, the list of sent messages, and wait in awaitResult. They
 * cover email sign-up and verification, refused input, phone codes with resend, Google sign-in,
 * the class picker after an edit-profile login, backend failure, skip and password reset.
 */
package com.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.config.R;
import com.config.config.ConfigManager;
import com.google.firebase.auth.FirebaseAuth;
import com.login.LoginSdk;
import com.login.util.LoginSharedPrefUtil;
import com.login.util.OnLoginCallback;

import foundation.course.activity.Backend;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Assertions compare the whole list as a string, such as "[success]", so a second or missing
     * callback fails them.
     */
    private final List<String> results = new ArrayList<>();
    @Rule
    public final Backend backend = new Backend();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called only for its side effect of creating the config instance with the application
        // before the login code runs.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        // No signed-in user and no device accounts at the start of each test; googleSignIn adds
        // the one account it needs.
        FirebaseAuth.getInstance().signOut();
        CredentialProviderPlayServicesImpl.ACCOUNTS.clear();
        LoginSdk.getInstance().setLoginCallback(new OnLoginCallback() {
            public void onLoginSuccess() {
                results.add("success");
            }

            public void onLoginFailure(Exception e) {
                results.add("failure: " + e.getMessage());
            }

            public void onLoginSkipped() {
                results.add("skipped");
            }
        }).openLogin(RuntimeEnvironment.getApplication(), true, false);
        // openLogin starts the activity from the application; the recorded intent is used so the
        // activity gets exactly the extras the SDK set.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets posted work finish before the next step or assertion.
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitResult() throws InterruptedException {
        // Waits up to 2000 times 10 ms, about 20 seconds, and stops early on a recorded result or
        // a finishing activity, since some flows move to another screen without any callback; a
        // timeout does not fail here, only the assertions after it.
        for (int i = 0; i < 2000 && results.isEmpty() && !activity.isFinishing(); i++) {
            idle();
            Thread.sleep(10);
        }
    }

    private static String lastSent(String regex) {
        // Only the newest message is searched; find must match, and group 1 is the captured part,
        // such as a verification link code or six digits.
        Matcher m = Pattern.compile(regex).matcher(FirebaseAuth.SENT.get(FirebaseAuth.SENT.size() - 1));
        assertTrue(m.find());
        return m.group(1);
    }

    private void googleSignIn() throws InterruptedException {
        CredentialProviderPlayServicesImpl.ACCOUNTS.add(new String[]{"meera@gmail.com", "Meera Nair"});
        // A device without Android 14's credential service: Play services (the stand-in) provides the accounts.
        ((ShadowContextImpl) Shadow.extract(activity.getBaseContext())).removeSystemService(Context.CREDENTIAL_SERVICE);
        // With the credential service removed, the sign-in has to get the account from ACCOUNTS.
        click(R.id.bSignUpGPlus);
        awaitResult();
    }

    private void signUp(String email, String password) {
        // Switches to the create-account form first; returns after the click without waiting for a
        // result.
        click(R.id.tvCreateNewAccount);
        type(R.id.email, email);
        type(R.id.password, password);
        click(R.id.bt_sign_up);
    }

    @Test
    public void signUpResendMailThenVerifiedSignInCompletesLogin() throws Exception {
        signUp("asha@example.com", "secret1");
        // Called for its assertion: the sign-up must have sent a verification mail.
        lastSent("asha@example.com: Verify your email: oobCode=(\\S+)");
        // Logging in before verifying opens a dialog, whose send button must add exactly one
        // message to SENT.
        click(R.id.bLogin);
        assertNotNull(ShadowDialog.getLatestDialog());
        int sent = FirebaseAuth.SENT.size();
        click(R.id.b_send_mail);
        assertEquals(sent + 1, FirebaseAuth.SENT.size());
        // Applies the code from the newest mail, the resent one, so the second login sees a
        // verified email.
        FirebaseAuth.getInstance().applyActionCode(lastSent("asha@example.com: Verify your email: oobCode=(\\S+)"));
        click(R.id.bLogin);
        awaitResult();
        assertEquals("[success]", results.toString());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LoginSdk.getInstance().isUserLoginComplete());
        assertEquals("asha@example.com", LoginSdk.getInstance().getEmailId());
        // The user name is the part of the address before the @ sign.
        assertEquals("asha", LoginSdk.getInstance().getUserName());
    }

    @Test
    public void metadataV2UserWithoutMobileIsSentToMobileVerification() throws Exception {
        // With metadata version "2", a user without a mobile number is sent to LoginMobileActivity
        // and no callback is recorded yet.
        LoginSharedPrefUtil.setString(LoginSharedPrefUtil.METADATA_VERSION, "2");
        signUp("kiran@example.com", "secret1");
        FirebaseAuth.getInstance().applyActionCode(lastSent("oobCode=(\\S+)"));
        click(R.id.bLogin);
        awaitResult();
        assertEquals(LoginMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isEmpty());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefusedAndBackGivesUp() {
        type(R.id.email, "ravi@example.com");
        // Sending mail with an address but no password sets the password error; the hidden
        // progress layout shows no request started.
        click(R.id.b_send_mail);
        assertEquals("Invalid Password", ((TextView) activity.findViewById(R.id.password)).getError().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
        signUp("ravi@example.com", "secret1");
        // Back from the create-account form left by signUp to the login form.
        click(R.id.tv_login);
        type(R.id.password, "wrong12");
        click(R.id.bLogin);
        assertEquals("Wrong Email or Password.", ShadowToast.getTextOfLatestToast());
        // An empty address is refused with an error on the email field, again without any
        // callback.
        type(R.id.email, "");
        click(R.id.bLogin);
        assertEquals("Invalid Email", ((TextView) activity.findViewById(R.id.email)).getError().toString());
        assertTrue(results.isEmpty());
        // Back press is the one step here that reports failure, with the message "User Action :
        // Back pressed", and it finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("[failure: User Action : Back pressed]", results.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneOtpChecksTheCodeSentAndIsResentAfterTheCountdown() throws Exception {
        type(R.id.et_mobile, "9876543210");
        click(R.id.btn_mobile_otp_send);
        // The message goes to the entered number with a +91 prefix in front of it.
        String code = lastSent("\\+919876543210: (\\d{6}) is your verification code");
        // Right after sending, the resend button shows a 90-second countdown as 01:30.
        assertEquals("01:30", ((TextView) activity.findViewById(R.id.btn_resend_otp)).getText().toString());
        // Chooses a code that cannot be the sent one: 111111 if the sent code is 000000, otherwise
        // 000000.
        type(R.id.et_mobile_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_mobile_otp_verify);
        assertEquals("The verification code entered was invalid", ShadowToast.getTextOfLatestToast());
        // Advancing 90 seconds of looper time ends the countdown, and the button reads Resend OTP
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals("Resend OTP", ((TextView) activity.findViewById(R.id.btn_resend_otp)).getText().toString());
        int sent = FirebaseAuth.SENT.size();
        click(R.id.btn_resend_otp);
        assertEquals(sent + 1, FirebaseAuth.SENT.size());
        // Verifies with the newest code, the one sent by the resend.
        type(R.id.et_mobile_code, lastSent("\\+919876543210: (\\d{6}) is your verification code"));
        click(R.id.btn_mobile_otp_verify);
        awaitResult();
        assertEquals("[success]", results.toString());
    }

    @Test
    public void googleSignInUsesTheDeviceAccount() throws Exception {
        googleSignIn();
        assertEquals("[success]", results.toString());
        assertEquals("Meera Nair", LoginSdk.getInstance().getUserName());
    }

    @Test
    public void editProfileSignInOffersTheBackendsClassesAndStoresThePick() throws Exception {
        // Reopens the login with the other flag values for the edit-profile flow, replacing the
        // activity built in setUp.
        LoginSdk.getInstance().openLogin(RuntimeEnvironment.getApplication(), false, true);
        activity = Robolectric.buildActivity(LoginActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        googleSignIn();
        // A short timed idle lets the delayed finish and the start of the picker run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginUserDataSelectActivity.class.getName(), next.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(LoginUserDataSelectActivity.class, next).setup().get();
        Backend.settle();
        // The list is the first child of the dialog's custom view container.
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        // The backend offers four classes; clicking position 3, the fourth, stores class id "4".
        assertEquals(4, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("4", LoginSharedPrefUtil.getClassId());
        assertTrue(select.isFinishing());
        // Picking a class finishes the picker without starting another screen.
        assertEquals(null, shadowOf(select).getNextStartedActivity());
        // With the backend stopped, the picker finishes by itself with no list shown.
        backend.stop();
        select = Robolectric.buildActivity(LoginUserDataSelectActivity.class, next).setup().get();
        Backend.settle();
        assertTrue(select.isFinishing());
    }

    @Test
    public void backendFailureHidesProgressAndReportsFailure() throws Exception {
        // Stopped first, yet the code still reaches SENT, so sending and checking the code go on
        // and the failure comes from the backend call after it.
        backend.stop();
        type(R.id.et_mobile, "9876500000");
        click(R.id.btn_mobile_otp_send);
        type(R.id.et_mobile_code, lastSent("(\\d{6}) is your"));
        click(R.id.btn_mobile_otp_verify);
        awaitResult();
        assertEquals("[failure: Api Response : Failure]", results.toString());
        // The progress layout is hidden again once the failure is reported.
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void skipAndForgotPassword() {
        signUp("lata@example.com", "secret1");
        click(R.id.tv_login);
        click(R.id.tv_forgot_password);
        // The reset mail goes to the address still in the email field from signUp.
        assertTrue(lastSent("(lata@example.com: Reset your password)") != null);
        // Skip reports "skipped" and finishes the activity.
        click(R.id.tv_skip);
        assertEquals("[skipped]", results.toString());
        assertTrue(activity.isFinishing());
    }
}
