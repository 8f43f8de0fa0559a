/*
 * Stateless dialog button listener that passes the dialog and the pressed button's id straight to
 * LibPrimeBaseUtil.onDialogButtonClick.
 */
package com.login.prime;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener{
    public DialogDismissListener(){
    }

    @Override
    public final void onClick(DialogInterface dialog,int button){
        LibPrimeBaseUtil.onDialogButtonClick(dialog,button);
    }
}
