/*
 * Reuses LoginActivity's layout but hides the tab bar and the email section so only the mobile
 * section remains. Mobile authentication starts when that section is first made visible here. The
 * companion helpers show a failed SMS start as a toast with its code, reveal the mobile section
 * when an animation ends, and log sign-in failures.
 */
package com.login.activity

import android.animation.Animator
import android.util.Log
import android.view.View
import com.config.R
import com.login.util.LoginToast

/**
 * Mobile verification after login: the login screen with only its phone OTP part.
 */
class LoginMobileActivity : LoginActivity() {
    override fun onViewCreated() {
        findViewById<View>(R.id.tab_layout).visibility = View.GONE
        findViewById<View>(R.id.ll_email).visibility = View.GONE
        // The section is shown and addingMobileAuthentication runs only when the section was
        // hidden, so a layout that already shows it does not start authentication again here.
        if (findViewById<View>(R.id.ll_mobile).visibility != View.VISIBLE) {
            findViewById<View>(R.id.ll_mobile).visibility = View.VISIBLE
            addingMobileAuthentication()
        }
    }

    companion object {
        @JvmStatic
        fun onStartFallbackError(activity: LoginMobileActivity, code: Int?) {
            LoginToast.failure(activity, "Could not start SMS verification ($code)")
        }

        @JvmStatic
        fun handleAnimationEnd(activity: LoginMobileActivity, animator: Animator) {
            activity.findViewById<View>(R.id.ll_mobile).visibility = View.VISIBLE
        }

        @JvmStatic
        fun onSignInFailure(e: Exception) {
            Log.e("LoginMobileActivity", "Sign in failed", e)
        }
    }
}
