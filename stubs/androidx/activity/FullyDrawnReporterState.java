// Stand-in for FullyDrawnReporter's private state (the served class keeps it private): lock, counts and report callback.
package androidx.activity;

import kotlin.jvm.functions.Function0;

public class FullyDrawnReporterState {
    public final Object lock = new Object();
    public boolean reportPosted;
    public int reporterCount;
    public boolean reportedFullyDrawn;
    public Function0<?> reportFullyDrawn;

    public void fullyDrawnReported() {
        reportedFullyDrawn = true;
    }
}
