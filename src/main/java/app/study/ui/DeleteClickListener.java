/*
 * Asks for confirmation before deleting one notification row. A click builds a themed alert dialog
 * whose OK button passes the adapter and the row's bound position to DeleteConfirmListener and
 * whose Cancel button only closes the dialog.
 */
package app.study.ui;

import android.app.AlertDialog;
import android.view.View;

import foundation.course.R;

public final
class DeleteClickListener implements View.OnClickListener
{
    public final NotificationAdapter adapter;
    public final int                 position;


    public
    DeleteClickListener (NotificationAdapter notificationAdapter, int position)
    {
        this.adapter = notificationAdapter;
        this.position = position;
    }


    @Override
    public
    void onClick (View view)
    {


        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.DeleteDialogTheme);
        builder.setTitle("Are you Sure");
        builder.setMessage("Do you to want delete it ?");
        builder.setPositiveButton("OK", new DeleteConfirmListener(adapter, position));
        builder.setNegativeButton("Cancel", new CancelClickListener());
        builder.show();
    }


}
