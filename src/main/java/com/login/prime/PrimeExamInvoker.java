/*
 * Function1 with two paths. Kind 0 forwards a Boolean status, with a String and a callback, to
 * LibPrimeUtil.onStatusResult. Any other value inserts a list of exam models through the exam DAO
 * on the SQLiteConnection passed as p1.
 */
package com.login.prime;

import com.study.database.ExamDAO_Impl;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import java.util.List;

public final class PrimeExamInvoker implements Function1{
    public final int kind;
    public final Object target;
    public final Object argument;

    public PrimeExamInvoker(
                            int kind, Object target, Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    @Override
    public final Object invoke(Object p1){
        switch(this.kind){

            case 0:
                // A null p1 throws on unboxing; target must be a String and argument a
                // Function1.
                boolean callbackResponse = ((Boolean)p1).booleanValue();
                return LibPrimeUtil.onStatusResult(
                        (String)this.target,
                        (Function1)this.argument,
                        callbackResponse);
            default:
                // p1 is the connection from the caller; the list is raw, so its element type is
                // not checked here.
                SQLiteConnection connection = (SQLiteConnection)p1;
                List studyExamModels = (List)this.argument;
                ExamDAO_Impl examDao = (ExamDAO_Impl)this.target;
                return ExamDAO_Impl.insertExamListTx(
                        examDao,
                        studyExamModels,connection);
        }
    }
}
