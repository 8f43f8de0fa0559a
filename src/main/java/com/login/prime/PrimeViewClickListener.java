/*
 * Click listener with three paths chosen by kind. Kind 0 passes the click to
 * LibPrimeUtil.onButtonClick, kind 1 cancels the payment helper's dialog if it is showing, and any
 * other value forwards to the bookmark activity's click handler.
 */
package com.login.prime;

import android.app.Dialog;
import android.view.View;

import com.pelvivik.activity.PDFBookmarkActivity;
import com.payment.util.PaymentDialogHelper;

public final class PrimeViewClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;

    /**
     * Target comes before kind, matching PrimePaymentClickListener.
     */
    public PrimeViewClickListener(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view){
        Dialog dialog;
        switch(this.kind){
            case 0:
                LibPrimeUtil.onButtonClick((LibPrimeUtil)this.target,
                        view);
                break;

            case 1:
                PaymentDialogHelper dialogHelper = (PaymentDialogHelper)this.target;
                try{
                    dialog = dialogHelper.dialog;
                    // cancel, unlike dismiss, also fires any cancel listener set on the dialog;
                    // exceptions are printed rather than rethrown.
                    if(dialog != null && dialog.isShowing()) dialogHelper.dialog.cancel();
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;

            default:
                PDFBookmarkActivity.onViewClicked((PDFBookmarkActivity)this.target,
                        view);
        }
    }
}
