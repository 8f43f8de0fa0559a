/*
 * Click listener that routes a view click, chosen by kind, either to a dialog action handler or to
 * the primary button handler of the login popup, passing the clicked view along.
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
public final class PrimeClickListener implements View.OnClickListener{
    /**
     * Only 0 is treated specially; every other value takes the login popup path.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Nothing is checked here; a wrong type only shows when the view is clicked.
     */
    public PrimeClickListener(int kind,Object target,Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view){
        switch(this.kind){
            case 0:
                LibPrimeBaseUtil.onDialogActionClick(
                        (Function1)this.target,
                        (Dialog)this.argument,
                        view);
                break;

            default:
               LibPrimeUtil.onLoginPopupPrimaryClick(
                        (PrimeLoginCallback)this.target,
                        (Activity)this.argument,
                        view);
        }
    }
}
