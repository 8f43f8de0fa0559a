/*
 * Click listener for a dialog's confirming button.
 */
package foundation.course.util

import android.app.Dialog
import android.view.View

import com.helper.callback.Response

/**
 * Closes the dialog, then reports the confirmation.
 */
class DialogPositiveClickListener(
    private val dialog: Dialog,
    private val callback: Response.Status<Boolean?>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        // Always reports true, and only after the dismiss has run.
        callback.onSuccess(true)
    }
}
