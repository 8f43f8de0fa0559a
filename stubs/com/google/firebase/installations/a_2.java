// Stand-in for a renamed firebase-installations internal (a_2): a queued step of an installation, run by a().
package com.google.firebase.installations;

public class a_2 {
    private final Runnable step;

    public a_2(Runnable step) {
        this.step = step;
    }

    public void a() {
        step.run();
    }
}
