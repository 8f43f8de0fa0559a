/*
 * Login screen base that signs users in to Firebase Auth by email and password, by Google
 * (Credential Manager or FirebaseUI) or by phone OTP, then registers them with the backend and
 * routes them onward. onCreate wires the views, and onClick dispatches on each view's numeric tag
 * to one flow. Every successful flow ends in handleFireBaseUser, which saves the user, calls
 * LoginNetworkManager.requestLoginSignup and then picks the profile screen, the V2 routing or the
 * legacy routing. Fields such as email, password, provider, emailIdpResponse and titlePre are set
 * by earlier steps and read by later ones. The outcome is reported to LoginSdk through
 * updateListener, and subclasses supply the layout and UI hooks.
 */
package com.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

import com.config.R
import com.config.config.ConfigManager
import com.config.util.Logger
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.helper.callback.Response
import com.helper.util.BaseUtil
import com.login.LoginSdk
import com.login.model.LibLoginModelLoginUser
import com.login.model.LoginRequestStatus
import com.login.model.LoginUserDataSelectModel
import com.login.prime.LibPrimeBaseUtil
import com.login.util.LibLoginUtil
import com.login.util.LoginClassUtil
import com.login.util.LoginNetworkManager
import com.login.util.LoginSharedPrefUtil
import com.login.util.LoginToast
import com.login.util.LoginUtil
import com.login.util.MobileAuthentication
import com.util.MainThread
import com.util.ParentAppCompatActivity

import java.util.Arrays
import java.util.concurrent.Executors

/**
 * Also acts as the MobileAuthentication listener, so the OTP flow drives the mobile buttons and
 * fields through the callbacks near the end of the class.
 */
abstract class BaseLoginActivity : ParentAppCompatActivity(), View.OnClickListener,
    MobileAuthentication.MobileAuthListener {

    /**
     * Assigned first in onCreate; the email, Google and mobile flows all share this instance.
     */
    protected lateinit var mAuth: FirebaseAuth

    /**
     * Built with this activity as its listener and mAuth as its auth instance; it also receives
     * the activity results that the RC_SIGN_IN handling does not consume.
     */
    protected lateinit var mMobileAuth: MobileAuthentication
    /**
     * The layout must contain every id that initView, handleViewSettings and setListenerOnView
     * look up, because the results go into non-null lateinit fields or are dereferenced with !!.
     */
    abstract fun getLayoutFile(): Int
    protected var progressLayout: View? = null
    /**
     * Read from the "isOpenEditProfile" extra; when true, a successful backend call goes to
     * openProfile instead of the registration routing.
     */
    protected var openEditProfile = false
    protected lateinit var vLogin:View
    protected lateinit var tvLogin: TextView
    protected lateinit var tvCreateAccount: TextView
    protected lateinit var tvForgotPassword: TextView
    protected lateinit var btSignUp: Button
    protected lateinit var btnSendMail: TextView
    /**
     * The mobile views are nullable and the callbacks reach them with ?., but
     * addingMobileAuthentication uses !!, so they must exist whenever mobile authentication is
     * enabled.
     */
    protected var btnMobileVerify: Button? = null
    protected var btnMobileSend: Button? = null
    protected lateinit var etEmail: AutoCompleteTextView
    protected lateinit var etPassword: AutoCompleteTextView
    protected var etMobile: EditText? = null
    protected var etMobileCode: EditText? = null

    protected var btnResendOtp: Button? = null

    private var llMobileCode: View? = null

    /**
     * Loaded from shared preferences in initDataFromArgs; in this class it only decides whether
     * the skip link is shown.
     */
    protected var loginRequestStatus: LoginRequestStatus? = null
    /**
     * Set to "Login" or "Sign Up" by setViewLogin and used as the progress text prefix, e.g. "Sign
     * Up...." in createUserWithEmailPassword.
     */
    protected var titlePre: String? = null
    /**
     * Refreshed from the text fields by isTextEmailPassword, sendVerificationEmail and
     * sendResetPasswordMail, then read later with !!.
     */
    protected var email: String? = null
    protected var password: String? = null
    /**
     * Email reported by the identity provider, filled from the Credential Manager or FirebaseUI
     * result and passed to LoginUtil.saveData; the email/password flow never sets it.
     */
    protected var emailIdpResponse: String? = null
    /**
     * Set to "password" or "google.com" by onClick before a flow starts, and passed on to
     * saveData.
     */
    protected var provider: String? = null

    /**
     * Chooses the starting mode for setViewLogin in onCreate: true for login, false for sign-up.
     */
    abstract fun isShowViewLogin() : Boolean

    /**
     * Registered in a field initializer, so it exists before the activity starts, as the result
     * API requires; openDropInUi and openDropInUi1 launch it.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { result ->
        Logger.d("BaseLoginActivity signInLauncher: result callback started")
        if (result.resultCode == Activity.RESULT_OK) {
            Logger.d("BaseLoginActivity signInLauncher: result ok")
            // Reads the FirebaseAuth singleton directly; this is the same instance that onCreate
            // stores in mAuth.
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                Logger.d("BaseLoginActivity signInLauncher: user is not null, handling firebase user")
                handleFireBaseUser(user)
            } else {
                Logger.d("BaseLoginActivity signInLauncher: user is null, hiding progress")
                hideProgress()
            }
        } else {
            Logger.d("BaseLoginActivity signInLauncher: result not ok")
            hideProgress()
            LoginToast.failure(this, "Sign in failed")
            Logger.d("BaseLoginActivity signInLauncher: sign in failed toast shown")
            val response = result.idpResponse
            val error = response?.error
            if (response != null && error != null) {
                val errorString = error.toString()
                Logger.e("BaseLoginActivity signInLauncher: sign in error: $errorString")
                Log.e(BaseLoginActivity::class.java.name, errorString)
            } else {
                Logger.d("BaseLoginActivity signInLauncher: response or error is null")
            }

            // Only this failure branch hands the result to mMobileAuth, with RC_SIGN_IN and null
            // data.
            mMobileAuth.onActivityResult(RC_SIGN_IN, result.resultCode, null)
            Logger.d("BaseLoginActivity signInLauncher: calling mobile auth onActivityResult")
        }
        Logger.d("BaseLoginActivity signInLauncher: result callback ended")
    }

    /**
     * Runs last in onCreate, after the views, listeners and visibility settings are in place.
     */
    abstract fun onViewCreated()

    /**
     * Runs at the end of initView, once every lateinit view is assigned.
     */
    abstract fun onInitView()

    /**
     * Receives the intent extras, which may be null.
     */
    abstract fun onGetDataFromArguments(bundle: Bundle?)

    /**
     * Called when a verification mail has been sent or an unverified user tries to sign in.
     */
    abstract fun onOpenDialogEmailVerification(activity: Activity?, email: String?)

    /**
     * Returning true suppresses LoginUtil.showAlertEmailVerify after an unverified sign-in.
     */
    abstract fun isNotShowDefaultAlertEmailVerify(): Boolean

    /**
     * Called on every setViewLogin call with the new mode.
     */
    abstract fun onUpdateLoginSelectionUI(show: Boolean)
    /**
     * Called only when setViewLogin is asked to update the UI, which the one-argument overload
     * always does.
     */
    abstract fun onUpdateLoginSelectionTabLayout(show: Boolean)

    /**
     * Reports a not-logged-in result to the LoginSdk callbacks before the default back handling
     * runs.
     */
    override fun OnBackPressedCustom() {
        updateListener(false, "User Action : Back pressed")
        super.OnBackPressedCustom()
    }

    /**
     * The order matters. initDataFromArgs fills loginRequestStatus before handleViewSettings reads it.
     * initView assigns the lateinit views before setListenerOnView and setViewLogin use them.
     * onViewCreated runs after all of these, so subclasses see a fully wired screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutFile())
        mAuth = FirebaseAuth.getInstance()
        mMobileAuth = MobileAuthentication(this, mAuth)
        initDataFromArgs()
        initView()
        setListenerOnView()
        setViewLogin(isShowViewLogin())
        handleViewSettings()
        onViewCreated()

        // Assigned only after onViewCreated, so nothing may reach launchCredentialManager before
        // this line, or the lateinit access throws.
        credentialManager = CredentialManager.create(this)

    }

    /**
     * Hides the email block and the Google button according to LoginSdk flags; each is left as
     * laid out when LoginSdk has no instance.
     */
    private fun handleViewSettings() {
        if (LoginSdk.getInstance() != null) {
            if (!LoginSdk.getInstance().isEmailLogin()) {
                findViewById<View>(R.id.ll_email).visibility = View.GONE
            }
            if (!LoginSdk.getInstance().isGoogleLogin()) {
                findViewById<View>(R.id.bSignUpGPlus).visibility = View.GONE
            }
        }
        // With no stored request status, the skip link keeps its layout visibility.
        if (loginRequestStatus != null)
            findViewById<View>(R.id.tv_skip)
                .setVisibility(if (loginRequestStatus!!.isSkipEnable()) View.VISIBLE else View.GONE)
    }

    /**
     * Extras are read before initView, so subclasses can use their argument data in onInitView.
     */
    private fun initDataFromArgs() {
        if (intent != null) {
            openEditProfile = intent.getBooleanExtra("isOpenEditProfile", false)
            loginRequestStatus = LoginSharedPrefUtil.getLoginRequestStatusJsonModel(this)
            onGetDataFromArguments(intent.extras)
        }
    }

    private fun initView() {
        progressLayout = findViewById(R.id.progress_layout)
        etEmail = findViewById(R.id.email)
        etPassword = findViewById(R.id.password)
        tvLogin = findViewById(R.id.tv_login)
        tvForgotPassword = findViewById(R.id.tv_forgot_password)
        tvCreateAccount = findViewById(R.id.tvCreateNewAccount)
        // The HTML font tag colours only the word "Login".
        tvLogin.text = LoginUtil.fromHtml("Have an account? <font color=#3b5998>Login</font>")
        vLogin = findViewById(R.id.v_login)
        btnSendMail =  findViewById<TextView>(R.id.b_send_mail)
        btSignUp = findViewById(R.id.bt_sign_up)

        //mobile authentication
        etMobile = findViewById(R.id.et_mobile)
        llMobileCode = findViewById(R.id.ll_mobile_code)
        etMobileCode = findViewById(R.id.et_mobile_code)
        btnMobileSend = findViewById(R.id.btn_mobile_otp_send)
        btnMobileVerify = findViewById(R.id.btn_mobile_otp_verify)
        btnResendOtp = findViewById(R.id.btn_resend_otp)

        val llMobile = findViewById<View>(R.id.ll_mobile)
        val llEmail =  findViewById<View>(R.id.ll_email)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tvCreateAccount.text = getString(R.string.new_to_app_sign_up, getString(R.string.app_name))
        // With mobile enabled, tab 0 is Mobile and tab 1 is Email, and the mobile block is shown
        // first.
        if (LoginSdk.getInstance().isEnableMobileAuthentication()) {
            var tab = tabLayout.newTab()
            tab.setText("Mobile")
            tabLayout.addTab(tab)

            tab = tabLayout.newTab()
            tab.setText("Email")
            tabLayout.addTab(tab)

            tabLayout.setVisibility(View.VISIBLE)
            llMobile.setVisibility(View.VISIBLE)
            llEmail.setVisibility(View.GONE)
            // Position 0 shows the mobile block; any other position shows the email block.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        if (tab.position == 0) {
                            llMobile.setVisibility(View.VISIBLE)
                            llEmail.setVisibility(View.GONE)
                        } else {
                            llMobile.setVisibility(View.GONE)
                            llEmail.setVisibility(View.VISIBLE)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

            })
            // Mobile buttons get their click listeners only in this branch.
            addingMobileAuthentication()
        } else {
            tabLayout.setVisibility(View.GONE)
            llMobile.setVisibility(View.GONE)
            llEmail.setVisibility(View.VISIBLE)
        }
    // Runs after both branches, so subclasses see the final visibility of the tabs and blocks.
    onInitView()
    }

    /**
     * Every view routes to this.onClick, which tells them apart by tag, not by id.
     */
    private fun setListenerOnView() {
        tvLogin.setOnClickListener(this)
        tvCreateAccount.setOnClickListener(this)
        tvForgotPassword!!.setOnClickListener(this)
        btSignUp!!.setOnClickListener(this)
        findViewById<View>(R.id.bLogin)!!.setOnClickListener(this)
        btnSendMail!!.setOnClickListener(this)
        findViewById<View>(R.id.tv_skip)!!.setOnClickListener(this)
        findViewById<View>(R.id.bSignUpGPlus).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        BaseUtil.hideKeyboard(this)
        // Each tag must be a numeric string matching a companion constant, e.g. tag "3" selects
        // GOOGLE; a missing or non-numeric tag makes parseInt throw.
        when (Integer.parseInt(view.tag.toString())) {
            SIGN_UP -> {
                provider = "password"
                handleEmailPassword(true)
            }

            SIGN_IN -> {
                provider = "password"
                handleEmailPassword(false)
            }

            GOOGLE -> {
                // Progress stays visible until handleFireBaseUser's flow ends or a failure branch
                // in the credential or Firebase callbacks hides it.
                showProgress("")
                provider = "google.com"
                openGoogleSignIn()
            }

            TV_LOGIN -> setViewLogin(true)
            TV_SIGN_UP -> setViewLogin(false)
            // The not-logged-in result is reported after finish() is requested.
            TV_SKIP -> {
                finish()
                updateListener(false,"User Action : Skipped")
            }

            SEND_MAIL -> {
                provider = "password"
                sendVerificationEmail()
            }

            // Leaves provider as it was, since this path does not sign anyone in.
            TV_FORGOT_PASSWORD -> sendResetPasswordMail()

            else -> {}
        }
    }


    /**
     * isTextEmailPassword stores both fields and returns true only when neither is empty, so the
     * !! below see non-null values.
     */
    open fun handleEmailPassword(signUp: Boolean) {
        if (isTextEmailPassword()) {
            if (signUp) {
                createUserWithEmailPassword(email!!, password!!)
            } else {
                signInWithEmailPassword(email!!, password!!, false)
            }
        }
    }


    /**
     * With a signed-in user, the mail goes to user.email, which may differ from the typed address;
     * with none, it falls back to signing in.
     */
    open fun sendVerificationEmail() {
        email = etEmail!!.text.toString()
        if (!LoginUtil.isEmptyOrNull(email)) {
            showProgress("Sending Verification Mail....")
            val user = mAuth.currentUser
            if (user != null) {
                user.sendEmailVerification()
                    .addOnCompleteListener { task ->
                        hideProgress()
                        if (task.isSuccessful) {
                            // After sending, the screen switches to login mode so the user can
                            // sign in once verified.
                            setViewLogin(true)
                            onOpenDialogEmailVerification(this@BaseLoginActivity, email)
                            LoginToast.success(
                                this@BaseLoginActivity,
                                "Verification email sent to " + user.email
                            )
                        } else {
                            LoginToast.failure(
                                this@BaseLoginActivity,
                                "Failed to send verification email."
                            )
                        }
                    }
            } else {
                // Passing false means an unverified sign-in opens the verification dialog instead
                // of mailing again.
                if (isTextEmailPassword()) signInWithEmailPassword(email!!, password!!, false) else hideProgress()
            }
        } else handleEmptyView("Email", etEmail!!)
    }


    open fun openGoogleSignIn() {
        launchCredentialManager()
    }



    /**
     * Progress is hidden in the completion listener whether the send succeeds or fails.
     */
    open fun sendResetPasswordMail() {
        email = etEmail!!.text.toString()
        if (!LoginUtil.isEmptyOrNull(email)) {
            showProgress("Sending Reset Password Mail....")
            mAuth.sendPasswordResetEmail(email!!)
                .addOnCompleteListener(object : OnCompleteListener<Void> {
                    public override fun onComplete(task: Task<Void>) {
                        hideProgress()
                        if (task.isSuccessful()) LoginToast.success(this@BaseLoginActivity, "Email is send to your Email : " + email)
                        else LoginToast.failure(this@BaseLoginActivity, "Error in sending.")
                    }
                })
        } else handleEmptyView("Email", etEmail!!)
    }

    /**
     * Firebase signs the new account in, so the sendVerificationEmail call below takes its
     * current-user branch and hides the progress itself.
     */
    open fun createUserWithEmailPassword(email: String, password: String) {
        showProgress(titlePre+"....")
        mAuth
            .createUserWithEmailAndPassword(email, password)
            .addOnCompleteListener(
                this,
                OnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null && task.result.user != null) {
                        LoginToast.success(
                            this@BaseLoginActivity,
                            "Account is successfully created. Please verify Email to Login Successfully."
                        )
                        sendVerificationEmail()
                    } else {
                        hideProgress()
                        // A failure without an exception hides progress but shows no toast.
                        if (task.exception != null) LoginToast.failure(
                            this@BaseLoginActivity,
                            task.exception!!.message
                        )
                    }
                })
            .addOnFailureListener(
                object : OnFailureListener {
                    // Only prints the trace; the completion listener already handled the UI.
                    override fun onFailure(e: Exception) {
                        e.printStackTrace()
                    }

                })
    }

    /**
     * Both callers in this class pass isSendMail as false.
     */
    open fun signInWithEmailPassword(email: String, password: String, isSendMail: Boolean) {
        showProgress("Processing, Please wait....")
        mAuth
            .signInWithEmailAndPassword(email, password)
            .addOnCompleteListener(
                this,
                OnCompleteListener { task ->

                    hideProgress()
                    if (task.isSuccessful) {
                        val user = mAuth.currentUser
                        // Only verified users continue; an unverified sign-in still leaves that
                        // user as mAuth.currentUser.
                        if (user != null && user.isEmailVerified) {
                            handleFireBaseUser(user)
                        } else {
                            if (isSendMail) sendVerificationEmail() else {
                                onOpenDialogEmailVerification(this@BaseLoginActivity, email)
                                if (!isNotShowDefaultAlertEmailVerify()) LoginUtil.showAlertEmailVerify(
                                    this@BaseLoginActivity
                                )
                            }
                        }
                    } else LoginToast.failure(this@BaseLoginActivity, "Wrong Email or Password.")
                })
            .addOnFailureListener(
                object : OnFailureListener {
                    // The completion listener also runs on failure, so progress is hidden twice on
                    // that path.
                    override fun onFailure(e: Exception) {
                        hideProgress()
                        e.printStackTrace()
                    }

                })
    }

    /**
     * The lambda runs once the class selection popup flow completes.
     */
    private fun handleClassSelectionForLegacy() {
        LibPrimeBaseUtil.getInstance().manageClassSelectionPopup(this) {
            handleSuccessfulRegistration()
        }
    }

    /**
     * Turns the config's class confirmation popup off before the selection popup is shown.
     */
    private fun handleClassSelectionForV2() {
        ConfigManager.getInstance().setClassConfirmationPopup(false)
        LibPrimeBaseUtil.getInstance().manageClassSelectionPopup(this) {
            if (LibLoginUtil.isMobileVerifyClassIdsEnableForCurrentClass(this)) {
                LoginSdk.openMobileLoginV2(this)
                finishActivity()
            } else {
                handleSuccessfulRegistration()
            }
        }
    }

    /**
     * Toast, logged-in report, then finish with RESULT_OK, in that order.
     */
    private fun handleSuccessfulRegistration() {
        LoginToast.success(this, "Account Creation Successful.")
        updateListener(true, MSG_SUCCESS_LOGIN)
        finishActivity()
    }

    /**
     * Checks run in order: an already verified mobile completes; otherwise the class-ID gate shows
     * the selection popup; otherwise mobile login V2 opens. Example: not verified and gate off
     * opens mobile login and finishes.
     */
    private fun handleV2RegistrationFlow() {
        if (LoginSdk.getInstance().isMobileVerify()) {
            // Mobile is already verified, complete successfully
            handleSuccessfulRegistration()
            return
        }

        if (LibLoginUtil.isMobileVerifyClassIdsEnable(this)) {
            // Show class selection popup for V2
            handleClassSelectionForV2()
            return
        }

        if (!LoginSdk.getInstance().isMobileVerify()) {
            LoginSdk.openMobileLoginV2(this)
            finishActivity()
            return
        }

        handleSuccessfulRegistration()
    }

    /**
     * Example: with the string resource set to "true", the class popup runs before success.
     */
    private fun handleLegacyRegistrationFlow() {
        val shouldShowClassPopupAfterLogin = shouldShowClassPopupAfterLogin()

        if (shouldShowClassPopupAfterLogin) {
            handleClassSelectionForLegacy()
        } else {
            // Complete successfully without class selection
            handleSuccessfulRegistration()
        }
    }

    private fun shouldShowClassPopupAfterLogin(): Boolean {
        // Exact, case-sensitive match; "True" or any other value counts as false.
        return "true" == getString(R.string.is_class_popup_after_login)
    }

    /**
     * The shared-preferences metadata version picks the routing; handleUserDataSelect also
     * re-enters here.
     */
    private fun handleRegistrationCompleteTask() {
        val isV2Enabled = LoginSharedPrefUtil.isLibLoginMetadataVersion2()

        if (isV2Enabled) {
            handleV2RegistrationFlow()
        } else {
            handleLegacyRegistrationFlow()
        }
    }

    /**
     * Every sign-in path converges here: verified email, Credential Manager Google, FirebaseUI and
     * mobile OTP.
     */
    open fun handleFireBaseUser(user: FirebaseUser?) {
        if (LoginSdk.getInstance() != null) {
            LoginSdk.getInstance().reInitFirebaseUser()
        }
        showProgress("Completing Registration Process...")

        // User data is saved before the backend request is made.
        saveData(user)
        LoginNetworkManager.requestLoginSignup(
            this,
            false,
            object : Response.Callback<LibLoginModelLoginUser?> {
                // Hides progress and reports failure; the activity stays open so the user can
                // retry.
                public override fun onFailure(e: Exception?) {
                    hideProgress()
                    updateListener(false, MSG_API_FAILURE)
                    if (e != null && e.message != null)
                        LoginToast.failure(this@BaseLoginActivity, e!!.message)
                }

                // Progress is not hidden here; each branch ends by finishing or by moving to
                // another screen.
                public override fun onSuccess(result: LibLoginModelLoginUser?) {
                    if (openEditProfile) {
                        LoginToast.success(this@BaseLoginActivity, "Account Creation Successful.")
                        updateListener(true, MSG_SUCCESS_LOGIN)
                        openProfile()
                    } else {
                        handleRegistrationCompleteTask()
                    }
                }
            })
    }

    /**
     * RESULT_OK is set before finishing so the caller receives it.
     */
    private fun finishActivity() {
        setResult(RESULT_OK)
        finishWithHideProgress()
    }

    /**
     * For email flows emailIdpResponse is whatever an earlier provider result left, often null.
     */
    open fun saveData(user: FirebaseUser?) {
        LoginUtil.saveData(user, emailIdpResponse, provider)
    }

    /**
     * Opens the data selection screen, then finishes through the overridable hook.
     */
    open fun openProfile() {
        LoginClassUtil.openUserDataSelection(this)
        // The no-argument Handler posts to the calling thread's looper, so finishing happens 10 ms
        // after this call returns.
        Handler().postDelayed({ finishWithHideProgress() }, 10)
    }

    /**
     * Only calls finish(); finishActivity, openProfile and onDelayedAction all go through this
     * override point.
     */
    open fun finishWithHideProgress() {
        finish()
    }



    /**
     * RC_SIGN_IN results come from openDropInUiDeprecated or from onSignInLauncherResult.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // RC_SIGN_IN with null data falls through to mMobileAuth below.
            RC_SIGN_IN -> {
                if (data != null) {
                    showProgress("")
                    val response = IdpResponse.fromResultIntent(data)
                    if (response != null)
                        emailIdpResponse = response.email
                    if (resultCode == RESULT_OK) {
                        if (mAuth != null) {
                            val user = mAuth.getCurrentUser()
                            if (user != null) {
                                handleFireBaseUser(user)
                                return
                            }else{
                                hideProgress()
                                return
                            }
                        }
                    }
                    // Reached for any non-OK result code.
                    hideProgress()
                    LoginToast.failure(this, "Sign in failed")
                    if (response != null) {
                        val error: FirebaseUiException? = response.error
                        if (error != null) {
                            val errorString: String = error.toString()
                            Log.e(BaseLoginActivity::class.java.name, errorString)
                        }
                    }
                    return
                }

            }

        }
        // Handles every request code other than RC_SIGN_IN, and RC_SIGN_IN when it arrives with no
        // data.
        mMobileAuth.onActivityResult(requestCode, resultCode, data)
    }


    /* override for mobile authentication callbacks */
    override fun onSendButtonVisibility(visibility: Int) {
        // MobileAuthentication drives these callbacks; each one ignores a view the layout lacks.
        btnMobileSend?.let {
            it.visibility = visibility
        }
    }

    override fun onResendButtonEnable(enable: Boolean) {
        btnResendOtp?.let {
            it.isEnabled = enable
        }
    }

    override fun onResendButtonText(text: String) {
        btnResendOtp?.let {
            it.text = text
        }
    }

    override fun onVerifyButtonVisibility(visibility: Int) {
        btnMobileVerify?.let {
            it.visibility = visibility
        }
    }
    override fun onResendButtonVisibility(visibility: Int){
        btnResendOtp?.let {
            it.visibility = visibility
        }
    }

    override fun onAutofillMobile(mobile: String) {
        etMobile?.setText(mobile)
    }

    override fun onAutofillCode(code: String) {
        etMobileCode?.setText(code)
        BaseUtil.hideKeyboard(this)
    }

    /**
     * The code container follows the field's visibility, and only when the field exists; focus
     * moves to it while the keyboard stays hidden.
     */
    override fun onEdittextOtpVisibility(visibility: Int) {
        etMobileCode?.let{
            it.visibility = visibility
            llMobileCode?.let { view -> view.visibility =  visibility }
            it.requestFocus()
            BaseUtil.hideKeyboard(this)
        }
    }

    /**
     * OTP success enters the same completion path as the other sign-ins, then hides resend.
     */
    override fun onMobileAuthSuccessful(firebaseUser: FirebaseUser) {
        handleFireBaseUser(firebaseUser)
        btnResendOtp?.let {
            it.visibility = View.GONE
        }
    }

    override fun onMobileAuthFailure(err: String) {
        LoginToast.failure(this, err)
    }

    /**
     * Each button reads its field when clicked, not when the listener is set.
     */
    open fun addingMobileAuthentication() {
        mMobileAuth.init(LoginSdk.getInstance().isEnableMobileAuthSuggestions())
        btnMobileSend!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mMobileAuth.sendVerificationCode(etMobile!!.getText().toString())
            }
        })
        btnMobileVerify!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mMobileAuth.verifyCode(etMobileCode!!.getText().toString())
            }
        })
        btnResendOtp!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mMobileAuth.resendVerificationCode(etMobile!!.getText().toString())
            }
        })
    }


    /**
     * Google provider with email and profile scopes, Smart Lock off and the method screen always
     * shown; signInLauncher receives the result.
     */
    open fun openDropInUi() {

        val providers: List<AuthUI.IdpConfig> = Arrays.asList(
            AuthUI.IdpConfig.GoogleBuilder()
                .setScopes(listOf("email", "profile"))
                .build()
        )

        val signInIntent = AuthUI.getInstance(FirebaseApp.getInstance()).createSignInIntentBuilder()
            .setAvailableProviders(providers)
            .setTheme(R.style.FirebaseUI)
            .setIsSmartLockEnabled(false)
            .setAlwaysShowSignInMethodScreen(true)
            .build()

        signInLauncher.launch(signInIntent)
    }


    /**
     * Same launcher, but without the extra scopes or builder flags.
     */
    open fun openDropInUi1() {
        val providers: List<AuthUI.IdpConfig> = Arrays.asList(
            AuthUI.IdpConfig.GoogleBuilder()
                .build()
        )

                val signInIntent = AuthUI.getInstance(FirebaseApp.getInstance()).createSignInIntentBuilder()
                    .setAvailableProviders(providers)
                    .setTheme(R.style.FirebaseUI)
                    .build()

                signInLauncher.launch(signInIntent)
    }

    /**
     * The result arrives through onActivityResult under RC_SIGN_IN instead of through
     * signInLauncher.
     */
    open fun openDropInUiDeprecated() {
        val providers: List<AuthUI.IdpConfig> = Arrays.asList(
            AuthUI.IdpConfig.GoogleBuilder()
                .build()
        )

        startActivityForResult(
            AuthUI.getInstance(FirebaseApp.getInstance()).createSignInIntentBuilder()
                .setAvailableProviders(providers)
                .setTheme(R.style.FirebaseUI)
                .build(),
            RC_SIGN_IN
        )
    }

    /**
     * Created at the end of onCreate; used only by launchCredentialManager.
     */
    private lateinit var credentialManager: CredentialManager
    private fun launchCredentialManager() {
        launchCredentialManager(true, true)
    }

    // First tries with only authorized accounts; on error retries once without that filter.
    private fun launchCredentialManager(useButtonFlow: Boolean, allowRepeatCallOnError: Boolean) {
        // The returned ID token is issued for this client ID, and firebaseAuthWithGoogle exchanges
        // it with Firebase.
        val serverClientId:String = getString(R.string.default_web_client_id)
        val requestParams = GetGoogleIdOption.Builder()
            .setServerClientId(serverClientId)
            .setFilterByAuthorizedAccounts(useButtonFlow)
            .build()
        val getCredRequest = GetCredentialRequest(listOf(requestParams))
        // Each request gets a new single-thread executor, shut down once it has answered, so
        // onError and onResult run off the main thread. That is why showProgress and hideProgress
        // go through MainThread. The Firebase completion listener below is bound to the activity.
        val executor = Executors.newSingleThreadExecutor()
        credentialManager.getCredentialAsync(
            this,
            getCredRequest,
            CancellationSignal(),
            executor,
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onError(e: GetCredentialException) {
                    executor.shutdown()
                    Log.e(TAG, "Couldn't retrieve user's credentials: " + e.localizedMessage)
                    // Trace: (true, true) fails, retries as (false, false); a second failure hides
                    // progress.
                    if (allowRepeatCallOnError) {
                        this@BaseLoginActivity.launchCredentialManager(false, false)
                    } else {
                        hideProgress()
                    }
                }

                override fun onResult(result: GetCredentialResponse) {
                    executor.shutdown()
                    try {
                        // A failed cast is only printed; handleSignIn then fills emailIdpResponse
                        // from the parsed token if it is still empty.
                        this@BaseLoginActivity.emailIdpResponse = (result.credential as GoogleIdTokenCredential).id
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    // Still on the executor thread; the Firebase listener inside is bound to the
                    // activity.
                    handleSignIn(result.credential)
                }

            }
        )
    }
    /**
     * Only a custom credential carrying the Google ID token type proceeds; anything else logs a
     * warning and hides progress.
     */
    private fun handleSignIn(credential: Credential) {
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                if(TextUtils.isEmpty(emailIdpResponse))emailIdpResponse = googleIdTokenCredential.id
                firebaseAuthWithGoogle(googleIdTokenCredential.idToken)
                return
            }
        }
        Log.w(TAG, "Credential is not of type Google ID!")
        hideProgress()
    }

    /**
     * A null access token is passed, so only the ID token authenticates.
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {

                    Log.d(TAG, "signInWithCredential:success")
                    val user = mAuth.getCurrentUser()
                    handleFireBaseUser(user)
                } else {
                    // Failure is only logged, with no toast.
                    hideProgress()
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                }
            }
    }

    /**
     * Example: "Email" shows "Invalid Email" on the field.
     */
    open fun handleEmptyView(txt: String, editText: AutoCompleteTextView) {
        editText.error = "Invalid $txt"
    }

    /**
     * Email is checked first, so with both fields empty only the email error appears and false is
     * returned.
     */
    open fun isTextEmailPassword(): Boolean {
        email = etEmail!!.text.toString()
        password = etPassword!!.text.toString()
        if (LoginUtil.isEmptyOrNull(email)) handleEmptyView(
            "Email",
            etEmail!!
        ) else if (LoginUtil.isEmptyOrNull(password)) handleEmptyView(
            "Password",
            etPassword!!
        ) else return true
        return false
    }

    /**
     * The one-argument form always notifies the tab-layout hook.
     */
    open fun setViewLogin(viewLogin: Boolean) {
        setViewLogin(viewLogin, true)
    }

    /**
     * true shows the create-account link, login block and forgot link and hides the login link and
     * sign-up button; false inverts each of these.
     */
    open fun setViewLogin(viewLogin: Boolean, isNeedToUpdateUI: Boolean) {
        tvCreateAccount!!.visibility = if (viewLogin) View.VISIBLE else View.GONE
        vLogin!!.visibility = if (viewLogin) View.VISIBLE else View.GONE
        tvLogin!!.visibility = if (viewLogin) View.GONE else View.VISIBLE
        tvForgotPassword!!.visibility = if (viewLogin) View.VISIBLE else View.GONE
        btSignUp!!.visibility = if (viewLogin) View.GONE else View.VISIBLE
        titlePre = if (viewLogin) "Login" else "Sign Up"
        if (isNeedToUpdateUI) onUpdateLoginSelectionTabLayout(viewLogin)
        onUpdateLoginSelectionUI(viewLogin)
    }

    /**
     * Posted through MainThread so the Credential Manager executor callbacks may call it; the
     * message is only logged.
     */
    open fun showProgress(msg: String) {
        MainThread.run { progressLayout?.visibility = View.VISIBLE }
        Logger.d(msg)
    }

    open fun hideProgress() {
        MainThread.run {
            progressLayout?.visibility = View.GONE
        }
    }

    /**
     * The Exception carries the message to the callbacks and is not thrown; both catch blocks only
     * log.
     */
    open fun updateListener(isLoggedIn: Boolean, msg: String) {
        try {
            if (LoginSdk.getInstance() != null)
                LoginSdk.getInstance().updateOnLoginCallbackArrayList(
                    isLoggedIn, Exception(msg)
                )
        } catch (e: NullPointerException) {
            Log.e(BaseLoginActivity::class.java.name, e.toString())
        } catch (e: Exception) {
            Log.e(BaseLoginActivity::class.java.name, e.toString())
        }
    }

    /**
     * The numeric constants must match the view tags that onClick parses.
     */
    companion object{
        protected const val SIGN_UP = 0
        protected const val SIGN_IN = 1
        protected const val GOOGLE = 3
        protected const val TV_LOGIN = 4
        protected const val TV_SIGN_UP = 5
        protected const val TV_SKIP = 6
        protected const val SEND_MAIL = 7
        protected const val TV_FORGOT_PASSWORD = 8

        protected const val MSG_API_FAILURE = "Api Response : Failure"
        protected const val MSG_SUCCESS_LOGIN = "Login is successful"

        /**
         * Shared by openDropInUiDeprecated, onSignInLauncherResult and the forwarding in
         * signInLauncher.
         */
        protected const val RC_SIGN_IN = 123

        private const val TAG = "BaseLoginActivity"

        /**
         * A null idpResponse gives null data, which onActivityResult hands to mMobileAuth.
         */
        @JvmStatic
        fun onSignInLauncherResult(activity: BaseLoginActivity, result: FirebaseAuthUIAuthenticationResult) {
            activity.onActivityResult(RC_SIGN_IN, result.resultCode, result.idpResponse?.toIntent())
        }

        /**
         * Finishes through the overridable hook, like openProfile's delayed finish.
         */
        @JvmStatic
        fun onDelayedAction(activity: BaseLoginActivity) {
            activity.finishWithHideProgress()
        }

        /**
         * Stores the chosen id as a string under CLASS_ID, then reruns the registration routing.
         */
        @JvmStatic
        fun handleUserDataSelect(activity: BaseLoginActivity, model: LoginUserDataSelectModel) {
            LoginSharedPrefUtil.setString(LoginSharedPrefUtil.CLASS_ID, model.id.toString())
            activity.handleRegistrationCompleteTask()
        }

    }
}
