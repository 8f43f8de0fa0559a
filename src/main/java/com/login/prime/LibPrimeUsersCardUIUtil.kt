/*
 * Fills a prime-users card inside an activity: it sets the member count, the activation button,
 * the intro text and the intro image. The constructor either starts a network fetch of activated
 * prime users, or builds the UI at once. Both the success and error callbacks call initUI, so the
 * card is drawn even when the fetch fails. initUI reads the member count from shared preferences
 * rather than from the callback value. Every view lookup goes through the supplied view, or the
 * window's root view when none is given.
 */
package com.login.prime

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.config.R
import com.login.LoginSdk
import com.login.util.LoginClassUtil
import com.login.util.LoginNetworkCallback
import com.login.util.LoginNetworkHelper
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginUtil

import androidx.appcompat.app.AppCompatActivity

class LibPrimeUsersCardUIUtil(context: Activity, fetchPrimeUsers: Boolean, private val libPrimeUtil: LibPrimeUtil? = null, view: View? = null) {

    /**
     * The cast throws ClassCastException unless the Activity passed is an AppCompatActivity.
     */
    private val activity: AppCompatActivity = context as AppCompatActivity
    /**
     * With no view passed, findViewById searches the activity's whole window, so the card's ids
     * must be in the activity layout.
     */
    private val view: View = view ?: activity.window.decorView.rootView

    init {
        if (fetchPrimeUsers)
            fetchActivatedPrimeUsers()
        else
            initUI()

    }

    private fun handleButton(view: View) {
        // Validity is read once here; the click listener's userNotValid keeps this value, while
        // the dialog callback below reads it again.
        val userValid = LibPrimeBaseUtil.getInstance().isPrimeUIValid(activity)
        val userNotValid = !userValid
        val primeBtn = view.findViewById<TextView>(R.id.lib_prime_tv_prime_activate)
        primeBtn.text = if (!userValid) "VIEW PRIME NOW" else "APPLY PRIME NOW"

        // The click listener is set only when a LibPrimeUtil was passed in; otherwise the button
        // gets its label but no handler from this class.
        libPrimeUtil?.apply {
            primeBtn.setOnClickListener {
                if (userNotValid) {
                    LoginClassUtil.openPrimeUsersActivity(activity)
                } else {
                    // Refresh the button label once the prime dialog reports back
                    handlePrimeDialog {
                        primeBtn?.text = if (!LibPrimeBaseUtil.getInstance().isPrimeUIValid(activity)) "VIEW PRIME NOW" else "APPLY PRIME NOW"
                    }
                }
            }
        }
    }

    private fun hideView(view: TextView) {
        view.visibility = View.GONE
    }

    private fun initUI() {
        view ?: return
        val libUsers = LoginSharedPrefUtil.getLibPrimeActivatedUsers(activity)
        // With nothing stored, the count TextView keeps whatever text the layout gives it.
        if (libUsers != null) {
            val libUsersCountTV = view.findViewById<TextView>(R.id.lib_prime_tv_users_count)
            libUsersCountTV.text = libUsers.memberCount
        }

        handleButton(view)

        val userCountTV = view.findViewById<TextView>(R.id.lib_prime_tv_users_count_text)
        // The two-argument Html.fromHtml needs API 24 or later; flag 0 is the legacy HTML mode.
        userCountTV.text = Html.fromHtml("Total <font color='#FFAD3B'>Prime</font></b> NUMBER", 0)

        var libPrimeUsersIntroTV = view.findViewById<TextView>(R.id.lib_prime_tv_users_intro)
        val userProfileImgV = view.findViewById<ImageView>(R.id.lib_prime_iv_user_image_1)

        setDataUIPrimeUserRow(libPrimeUsersIntroTV, userProfileImgV)

    }

    private fun setDataUIPrimeUserRow(libPrimeUsersIntroTV: TextView, userProfileImgV: ImageView) {
        val primeUsersMsg = "<font color='#FFFFFF'>Benefit yourself with </font><b><font color='#FFAD3B'>Prime</font></b> <b><i><font color='#FFFFFF'>like Alex Morgan &amp; 136 more students did.</font></i></b>"
        libPrimeUsersIntroTV.text = Html.fromHtml(primeUsersMsg, 0)
        val url = "https://www.studyportal.example/viewncert/design-april-2022/images/prime-members.png"
        LoginUtil.loadUserImage(url, userProfileImgV, R.drawable.ic_pmt_user_place_holder_image, false)
        LoginSdk.getInstance().picasso.load(url).into(userProfileImgV)
    }

    fun fetchActivatedPrimeUsers() {
        val callback = object : LoginNetworkCallback<Boolean> {
            // The error path calls the interface's default onError first, then still draws the
            // card so it never stays empty.
            override fun onError(error: Exception) {
                super.onError(error)
                initUI()
            }

            override fun onSuccess(response: Boolean) {
                initUI()
            }
        }
        // initUI runs only from the callback, so the preferences are read after the request
        // finishes, whichever way it ends.
        LoginNetworkHelper.getInstance().fetchPrimeUsers(activity, callback)
    }

    companion object {
        @JvmStatic
        fun updatePrimeButtonText(primeBtn: TextView, util: LibPrimeUsersCardUIUtil, isValid: Boolean): Any {
            primeBtn.text = if (!isValid) "VIEW PRIME NOW" else "APPLY PRIME NOW"
            return Unit
        }
    }
}
