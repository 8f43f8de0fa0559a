/*
 * Single click listener whose kind selects the handler. Kind 0 forwards to the item handler of
 * LoginUserDataSelectAdapter.ViewHolder, and any other value forwards to the card handler in
 * LibPrimeUtil.
 */
package com.login.adapter;

import android.view.View;

import com.login.prime.LibPrimeUtil;

public final class AdapterClickListener implements View.OnClickListener{
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * target and argument must match the casts used for the chosen kind, or onClick throws
     * ClassCastException.
     */
    public AdapterClickListener(int kind, Object target, Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view){
        switch(this.kind){
            case 0:
                LoginUserDataSelectAdapter.ViewHolder.onItemClicked((LoginUserDataSelectAdapter.ViewHolder)this.target,
                        (LoginUserDataSelectAdapter)this.argument,
                        view);
                break;

            default:
                LibPrimeUtil.onCardClick(
                        (LibPrimeUtil)this.target,
                        (View)this.argument,
                        view);
        }
    }
}
