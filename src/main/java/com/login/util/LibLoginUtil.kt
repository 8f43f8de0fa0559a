package com.login.util

import android.content.Context
import com.config.R

class LibLoginUtil {
    companion object {
        /** Class ids whose users must verify a mobile number, from the login settings. */
        fun isMobileVerifyClassIdsEnable(context: Context): Boolean =
            context.resources.getStringArray(R.array.login_mobile_verify_class_ids).isNotEmpty()

        fun isMobileVerifyClassIdsEnableForCurrentClass(context: Context): Boolean =
            context.resources.getStringArray(R.array.login_mobile_verify_class_ids).contains(LoginSharedPrefUtil.getClassId())

        fun getUserUuid(context: Context): String = LoginSharedPrefUtil.getString(LoginSharedPrefUtil.UID)
    }
}
