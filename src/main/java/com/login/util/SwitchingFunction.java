/*
 * Packs three unrelated callbacks into one Function1. invoke sends the argument and the two stored
 * values to a phone-number intent handler, a PDF history insert, or an exam list query.
 */
package com.login.util;

import kotlin.jvm.functions.Function1;

import android.app.PendingIntent;

import com.payment.util.ResultCallback;
import com.pelvivik.database.PDFHistoryDAO_Impl;
import com.pelvivik.model.PDFHistoryModel;
import com.study.database.ExamDAO_Impl;

import java.util.List;

import androidx.sqlite.SQLiteConnection;

/**
 * A single Function1 implementation whose behaviour is picked by kind. first, second and the argument
 * must match the types cast for that kind.
 */
public final class SwitchingFunction implements Function1 {

    /**
     * Selects the branch: 0 and 1 pick the first two, and every other value, negatives included,
     * falls through to the exam query.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchingFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        // Nothing is checked up front, so a mismatched value throws ClassCastException only when
        // invoke runs.
        switch (kind) {
            case 0:
                return LoginAuthUtil.handlePhoneNumberIntent((LoginAuthUtil) first, (ResultCallback) second, (PendingIntent) argument);
            case 1:
                return PDFHistoryDAO_Impl.insertHistoryTask((PDFHistoryDAO_Impl) first, (PDFHistoryModel) second, (SQLiteConnection) argument);
            default:
                return ExamDAO_Impl.runListQuery((String) first, (List) second, (SQLiteConnection) argument);
        }
    }
}
