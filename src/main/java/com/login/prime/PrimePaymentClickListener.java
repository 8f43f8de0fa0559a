/*
 * Click listener covering four payment and profile actions selected by kind. Kind 0 closes a
 * dialog through LibPrimeUtil, kind 1 dismisses the payment activity's dialog and finishes its
 * activity, kind 2 opens the premium list from a payment dialog helper, and any other value passes
 * the click to the profile edit fragment. Each kind expects a different target type.
 */
package com.login.prime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.payment.activity.PMTPremiumListActivity;
import com.payment.activity.PMTStartPaymentActivity;
import com.payment.util.PaymentDialogHelper;

import gk.mokerlib.paid.fragment.PaidUserProfileEditFragment;

public final class PrimePaymentClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;
    // constructor

    public PrimePaymentClickListener(Object target,int kind){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view){
        switch(this.kind){
            case 0:
                LibPrimeUtil.onDialogCloseClick((Dialog)this.target,
                        view);
                break;


            case 1: {
                int requestCode = PMTStartPaymentActivity.requestCode;
                PMTStartPaymentActivity paymentActivity = (PMTStartPaymentActivity)this.target;
                // Exceptions from dismissing or finishing are caught and printed so the click does
                // not crash the app; if dismiss throws, finish is skipped.
                try{
                    Dialog dialog = paymentActivity.dialog;
                    // Checking isShowing avoids dismissing a dialog that is no longer on screen.
                    if(dialog != null && dialog.isShowing()) paymentActivity.dialog.dismiss();
                    Activity activity = paymentActivity.activity;
                    if(activity != null) activity.finish();
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            }

            case 2:
                PaymentDialogHelper dialogHelper = (PaymentDialogHelper)this.target;
                // The helper's activity must be non-null, since it serves both as the Intent
                // context and as the caller of startActivity.
                Activity activity = dialogHelper.activity;
                Intent intent = new Intent(activity, PMTPremiumListActivity.class);
                intent.putExtra("source", "card");
                activity.startActivity(intent);
                break;

            default:
                PaidUserProfileEditFragment fragment = (PaidUserProfileEditFragment)this.target;
                PaidUserProfileEditFragment.onViewClicked(fragment,
                        view);
        }
    }
}
