/*
 * Wraps one untyped target, which each method casts to the type it needs: Resources for transcode,
 * a list of trim paths for applyTrimPaths, a TaskCompletionSource for onSuccess, and a StoredValue
 * for supply. A wrong type throws ClassCastException. The no-argument constructor stores an empty
 * ArrayList, on which applyTrimPaths does nothing. The other constructors store the given source
 * or database.
 */
package util.holder

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import androidx.work.impl.WorkDatabase
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import results.ResultRequester
import results.TextResult
import store.StoredValue
import supply.ValueSupplier
import java.util.ArrayList
import java.util.Objects

/** Holds one target object that each callback below interprets in its own way. */
class ValueHolder(@JvmField val target: Any?) : ValueSupplier, ResourceTranscoder<Bitmap, BitmapDrawable>, OnSuccessListener<Any?> {

    /**
     * Returns null for a null resource; otherwise target must be a Resources to wrap it.
     */
    override fun transcode(resource: Resource<Bitmap>, options: Options): Resource<BitmapDrawable>? {
        if (resource == null) {
            return null
        }
        return LazyBitmapDrawableResource.obtain(target as Resources, resource)
    }

    fun applyTrimPaths(path: Path) {
        val trimPaths = target as ArrayList<*>
        // Walks the list from last to first and skips null or hidden entries. Percentages become
        // fractions and the offset in degrees becomes a turn fraction: start 25, end 75, offset 90
        // give 0.25, 0.75, 0.25.
        for (i in trimPaths.size - 1 downTo 0) {
            val trimPath = trimPaths[i] as TrimPathContent?
            if (trimPath != null && !trimPath.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    trimPath.start.value / 100.0f,
                    trimPath.end.value / 100.0f,
                    trimPath.offset.value / 360.0f,
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // Result must be a String or null. It is wrapped in a TextResult with the other two fields
        // null. Completing an already completed source throws IllegalStateException.
        val text = result as String?
        val textResult = TextResult(text, null, null)
        (target as TaskCompletionSource<Any?>).setResult(textResult)
    }

    override fun supply(): Any? {
        return (target as StoredValue).value
    }

    constructor(requester: ResultRequester?, source: TaskCompletionSource<*>?) : this(source) {
        // A null requester throws NullPointerException. A non-null one is checked but not kept;
        // only the source is stored.
        Objects.requireNonNull(requester)
    }

    constructor() : this(ArrayList<Any?>())

    constructor(workDatabase: WorkDatabase) : this(workDatabase as Any)
}
