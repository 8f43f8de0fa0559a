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
    public PhoneNumberVerificationHandler d;
    /** The phone number. */
    public String e;
    /** The "resend code" link. */
    public TextView p;
    /** The countdown text. */
    public TextView r;
    /** Milliseconds left before the code can be sent again. */
    public long w;
    public final Handler b = new Handler(Looper.getMainLooper());
    public final Runnable c = this::e;

    /** One countdown tick: shows the seconds left, then the resend link. */
    public void e() {
        w -= 1000;
        if (w <= 0) {
            r.setVisibility(View.GONE);
            p.setVisibility(View.VISIBLE);
        } else {
            r.setText("Resend code in " + w / 1000 + " s");
            b.postDelayed(c, 1000);
        }
    }
}
