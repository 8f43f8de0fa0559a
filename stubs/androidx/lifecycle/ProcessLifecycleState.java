// Stand-in for ProcessLifecycleOwner's private state (the served class keeps it private): its counters and registry.
package androidx.lifecycle;

public class ProcessLifecycleState implements LifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
