// Stand-in for OneSignal's purchase tracking internal (not served; renamed a_2): a pending purchase report.
package com.onesignal.core.internal.purchases.impl;

public class a_2 {
    private final Runnable report;

    public a_2(Runnable report) {
        this.report = report;
    }

    public static void a(a_2 task) {
        task.report.run();
    }
}
