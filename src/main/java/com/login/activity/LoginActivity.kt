package com.login.activity

import android.app.Activity
import android.os.Bundle
import com.config.R

/**
 * The login screen: BaseLoginActivity on its own layout. The intent's "isLogin" opens it on login rather than sign-up.
 */
open class LoginActivity : BaseLoginActivity() {
    override fun getLayoutFile(): Int = R.layout.lib_activity_login

    override fun isShowViewLogin(): Boolean = intent.getBooleanExtra("isLogin", true)

    override fun onViewCreated() {}

    override fun onInitView() {}

    override fun onGetDataFromArguments(bundle: Bundle?) {}

    override fun onOpenDialogEmailVerification(activity: Activity?, email: String?) {}

    override fun isNotShowDefaultAlertEmailVerify(): Boolean = false

    override fun onUpdateLoginSelectionUI(show: Boolean) {}

    override fun onUpdateLoginSelectionTabLayout(show: Boolean) {}
}
