/*
 * Function1 that either refreshes a prime button label or runs one database write, depending on
 * kind. For the database kinds, the caller supplies the SQLiteConnection as p1. The held target
 * and argument carry the DAO or subject id and the data to write. The result of the static DAO
 * helper is returned as the result of invoke.
 */
package com.login.prime;

import android.widget.TextView;

import com.study.database.ExamDAO_Impl;

import androidx.sqlite.SQLiteConnection;
import foundation.course.database.AppDAO_Impl;
import foundation.course.database.AppModel;

import kotlin.jvm.functions.Function1;
import java.util.List;

/**
 * Kind 0 updates a button label from a Boolean; the other kinds run a DAO transaction on the
 * SQLiteConnection passed as p1.
 */
public final class PrimeDaoInvoker implements Function1{
    public final int kind;
    public final Object target;
    public final Object argument;

    public PrimeDaoInvoker(
                            int kind, Object target, Object argument){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p1){
        switch(this.kind){
            case 0:
                // A null p1 throws NullPointerException on unboxing.
                boolean isValid = ((Boolean)p1).booleanValue();
                return LibPrimeUsersCardUIUtil.updatePrimeButtonText(
                        (TextView)this.target,
                        (LibPrimeUsersCardUIUtil)this.argument,
                        isValid);
            case 1:
                SQLiteConnection connection = (SQLiteConnection)p1;
                // Kind 1 holds no DAO instance; target carries the subject id as a String and
                // argument holds a raw list of exam ids.
                List categoryExamIdList = (List)this.argument;
                String subjectId= (String) this.target;
                return ExamDAO_Impl.runWithIdListTx(subjectId,categoryExamIdList,connection);
            default:
                // Assigned rather than redeclared, because the variable from case 1 stays in scope
                // across the shared switch block.
                connection = (SQLiteConnection)p1;
                AppModel appModel = (AppModel)this.argument;
                AppDAO_Impl appDAO = (AppDAO_Impl)this.target;
                return AppDAO_Impl.insertOnlySingleRecordTx(appDAO,appModel,connection);
        }
    }
}
