/*
 * Adapts one untyped target to a Room SQLiteDriver, a Facebook MediaViewListener and a Bundle
 * lookup. Of the media events, only video completion does anything: it reaches the native ad
 * callback. The other events are ignored.
 */
package view.holder

import android.os.BaseBundle
import android.os.Bundle
import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import mediation.NativeAdHolder
import java.util.HashMap

class ViewHolder(@JvmField val target: Any?) : MediaViewListener, SQLiteDriver {

    override fun open(fileName: String): SQLiteConnection {
        // fileName is ignored. Every call wraps the same helper's writable database, so the target
        // must be a SupportSQLiteOpenHelper.
        return SupportSQLiteConnection((target as SupportSQLiteOpenHelper).writableDatabase)
    }

    val providerId: String? get() {
        // A null target yields null. A non-null target must be a Bundle, and a missing key also
        // yields null.
        val bundle: BaseBundle = (target as Bundle?) ?: return null
        return bundle.getString("com.google.firebase.auth.KEY_PROVIDER_ID")
    }

    override fun onComplete(mediaView: MediaView?) {
        // Target must be a NativeAdHolder. A null adCallback makes this a no-op.
        val adCallback: MediationNativeAdCallback? = (target as NativeAdHolder).adCallback
        adCallback?.onVideoComplete()
    }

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

    constructor(openHelper: SupportSQLiteOpenHelper) : this(openHelper as Any)
}
