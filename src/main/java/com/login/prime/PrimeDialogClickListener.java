/*
 * Routes a click to LibPrimeBaseUtil.onDialogCloseClick for kind 0, and to
 * LibPrimeUtil.onLoginPopupSecondaryClick for any other kind, passing the clicked view with the
 * held target and argument.
 */
package com.login.prime;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 needs a Function1 target and a Dialog argument; other kinds need the login popup
 * callback and an Activity.
 */
public final class PrimeDialogClickListener implements View.OnClickListener{
    /**
     * Only 0 is treated specially; every other value takes the login popup path.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Types are checked only by the casts in onClick, so a wrong pairing fails on click.
     */
    public PrimeDialogClickListener(int kind,Object target,Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view){
        switch(this.kind){
            case 0:
                LibPrimeBaseUtil.onDialogCloseClick((Function1)this.target,
                        (Dialog)this.argument,
                        view);
                break;

            default:
                LibPrimeUtil.onLoginPopupSecondaryClick((PrimeLoginCallback)this.target,
                        (Activity)this.argument,
                        view);
        }
    }
}
