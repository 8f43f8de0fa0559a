// Stand-in for FirebaseUI Auth (not on Maven Central): the phone sign-in's code entry page, with its resend countdown.
package com.firebase.ui.auth.ui.phone;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firebase.ui.auth.viewmodel.phone.PhoneNumberVerificationHandler;

public class SubmitConfirmationCodeFragment extends Fragment {
    /** Sends the code. */
    public PhoneNumberVerificationHandler mHandler;
    /** The phone number. */
    public String mPhoneNumber;
    /** The "resend code" link. */
    public TextView mResendCodeTextView;
    /** The countdown text. */
    public TextView mCountDownTextView;
    /** Milliseconds left before the code can be sent again. */
    public long mMillisUntilFinished;
    public final Handler mLooperHandler = new Handler(Looper.getMainLooper());
    public final Runnable mCountdown = this::processCountdownTick;

    /** One countdown tick: shows the seconds left, then the resend link. */
    public void processCountdownTick() {
        mMillisUntilFinished -= 1000;
        if (mMillisUntilFinished <= 0) {
            mCountDownTextView.setVisibility(View.GONE);
            mResendCodeTextView.setVisibility(View.VISIBLE);
        } else {
            mCountDownTextView.setText("Resend code in " + mMillisUntilFinished / 1000 + " s");
            mLooperHandler.postDelayed(mCountdown, 1000);
        }
    }
}
