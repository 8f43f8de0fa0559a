/*
 * Function1 that serves two callers chosen by kind. Kind 0 unboxes a Boolean and passes it, with a
 * View target and a LibPrimeUtil argument, to onViewStatusResult. Any other kind treats p1 as an
 * SQLiteConnection and inserts one StudyCategoryModel through the category DAO, returning the
 * helper's result.
 */
package com.login.prime;

import android.view.View;

import androidx.sqlite.SQLiteConnection;
import foundation.course.database.CategoryDAO_Impl;
import foundation.course.database.StudyCategoryModel;

import kotlin.jvm.functions.Function1;

public final class PrimeCategoryInvoker implements Function1{
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The types of target and argument depend on kind; a mismatch only shows up as
     * ClassCastException inside invoke.
     */
    public PrimeCategoryInvoker(
            int kind, Object target, Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1){
        switch(this.kind){
            case 0:
                boolean callbackResponse = ((Boolean)p1).booleanValue();
                return LibPrimeUtil.onViewStatusResult(
                        (View)this.target,
                        (LibPrimeUtil)this.argument,
                        callbackResponse);
            default:
                // Here p1 is the open connection supplied by the caller, not a result value.
                SQLiteConnection connection = (SQLiteConnection)p1;
                StudyCategoryModel studyCategoryModel = (StudyCategoryModel)this.argument;
                CategoryDAO_Impl categoryDAO = (CategoryDAO_Impl)this.target;
                return CategoryDAO_Impl.insertOnlySingleRecordTask(categoryDAO,studyCategoryModel,connection);
        }
    }
}
