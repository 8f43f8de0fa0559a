/*
 * Routes a view click to one of several unrelated actions, chosen by the integer kind given at
 * construction. Each branch first casts target to the type that kind expects, so a target of the
 * wrong type throws ClassCastException when the click arrives, not when the listener is built. The
 * secondary constructor fixes kind to 9, which no branch matches, so that listener always reaches
 * the disclaimer dialog.
 */
package app.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.appfeature.ui.InAppUpdateManagerKTX
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment
import com.helper.widget.SelectionSwitch
import com.login.LoginSdk
import com.login.activity.AnonymousAuthActivity
import com.login.activity.DialogActionListener
import com.login.activity.LibLoginUserDeleteActivity
import com.login.prime.LibPrimeUtil
import com.payment.activity.GetPremiumActivity
import com.payment.activity.PMTMySubscriptionActivity
import dropdown.DropdownPopupController
import foundation.course.R
import foundation.course.activity.MainActivity
import foundation.course.activity.SettingActivity
import foundation.course.util.FlagSingleton

class ClickDispatcher(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            8 -> {
                val context: Context = target as GetPremiumActivity
                context.startActivity(Intent(context, PMTMySubscriptionActivity::class.java))
            }
            7 -> LibPrimeUtil.onPrimeClick(target as Activity, view)
            6 -> LibLoginUserDeleteActivity.onDeleteClick(target as LibLoginUserDeleteActivity, view)
            5 -> AnonymousAuthActivity.onGoogleClick(target as AnonymousAuthActivity, view)
            4 -> {
                val fragment = target as SubmitConfirmationCodeFragment
                fragment.mHandler.verifyPhoneNumber(fragment.requireActivity(), fragment.mPhoneNumber, true)
                // Hides the resend link and shows the countdown text.
                fragment.mResendCodeTextView.visibility = View.GONE
                fragment.mCountDownTextView.visibility = View.VISIBLE
                // The label and the timer agree on a 60-second wait: 60 is formatted into the text
                // and 60000 ms is stored as the remaining time.
                fragment.mCountDownTextView.text = String.format(fragment.getString(R.string.fui_resend_code_in), 60L)
                fragment.mMillisUntilFinished = 60000L
                // The first countdown tick runs 500 ms after the click, on the fragment's looper
                // handler.
                fragment.mLooperHandler.postDelayed(fragment.mCountdown, 500L)
            }
            3 -> InAppUpdateManagerKTX.onUpdateClick(target as InAppUpdateManagerKTX, view)
            2 -> SelectionSwitch.horizontalToggleSelected(target as SelectionSwitch, view)
            1 -> {
                val popupController = target as DropdownPopupController
                popupController.togglePopup()
            }
            0 -> {
                val settingActivity = target as SettingActivity
                LoginSdk.deleteUser(settingActivity)
            }
            else -> {
                // Any kind above 8 or below 0 ends up here, including the 9 from the secondary
                // constructor, and it needs a MainActivity target.
                val context = target as MainActivity
                // The message is the disclaimer text, a blank line, the configured URL string (or
                // a built-in fallback when that resource is empty), a newline, then the footer
                // credentials.
                AlertDialog.Builder(context, com.helper.R.style.Theme_Custom_Dialog).setTitle("Disclaimer").setMessage(context.getString(R.string.disclaimer_text) + "\n\n" + (if (context.getString(R.string.cbse_url).isNullOrEmpty()) "CBSE: https://www.cbse.gov.in/" else context.getString(R.string.cbse_url)) + "\n" + context.getString(R.string.disclaimer_footer_credentials)).setPositiveButton("Close", DialogActionListener(1)).show()
            }
        }
    }

    /**
     * The flag argument is ignored; only the activity is kept, paired with kind 9.
     */
    constructor(flag: FlagSingleton, activity: MainActivity) : this(activity, 9)
}
