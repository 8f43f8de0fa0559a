// Stand-in for the maker's app-feature module: the in-app update prompt; its button opens the store page.
package com.appfeature.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

class InAppUpdateManagerKTX(val activity: Activity) {
    companion object {
        @JvmStatic
        fun onUpdateClick(manager: InAppUpdateManagerKTX, view: View?) {
            val activity = manager.activity
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }
}
