/*
 * Dismisses the dialog whose button was pressed and does nothing else; DeleteClickListener uses it
 * as its Cancel button.
 */
package app.study.ui;

import android.content.DialogInterface;

public final  class CancelClickListener implements DialogInterface.OnClickListener
{
    @Override
    public
    void onClick (DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
