/*
 * Click listener that dismisses its dialog, whichever view was clicked.
 */
package foundation.course.util

import android.app.Dialog
import android.view.View

class DialogCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
