package view.holder

import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import androidx.core.view.e0_2
import androidx.core.view.y_2
import androidx.room.driver.a_2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import drivers.Connection
import drivers.ConnectionFactory
import helpers.DatabaseOpenHelper
import mediation.NativeAdHolder
import java.util.HashMap

class ViewHolder(@JvmField val target: Any?) : y_2, MediaViewListener, ConnectionFactory {

    /**
     * fileName is not used; each call wraps whatever getDatabase() returns.
     */
    override fun open(fileName: String): Connection {
        return a_2((target as DatabaseOpenHelper).getDatabase())
    }

    /**
     * Copies three inset values into the bar before f() runs; insets are returned unchanged for
     * later handlers.
     */
    override fun b(view: View?, insets: e0_2): e0_2 {
        val firstInset = insets.a()
        val bottomBar = target as BaseTransientBottomBar<*>
        bottomBar.m = firstInset
        bottomBar.n = insets.b()
        bottomBar.o = insets.c()
        bottomBar.f()
        return insets
    }

    fun getProviderId(): String? {
        // A null bundle returns null instead of throwing, and a missing key also yields null.
        val bundle: BaseBundle = (target as Bundle?) ?: return null
        return bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID")
    }

    /**
     * Only completion is forwarded, and it is skipped when there is no ad callback.
     */
    override fun onComplete(mediaView: MediaView?) {
        val adCallback: MediationNativeAdCallback? = (target as NativeAdHolder).adCallback
        adCallback?.onVideoComplete()
    }

    /**
     * The remaining media events do nothing.
     */
    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onVolumeChange(mediaView: MediaView?, volume: Float) {
    }

    constructor() : this(HashMap<Any?, Any?>()) {
        // A second map is created and discarded.
        HashMap<Any?, Any?>()
    }

    constructor(openHelper: DatabaseOpenHelper) : this(openHelper as Any)
}
