// Stand-in for a renamed lifecycle-process internal (androidx.lifecycle.M_2): the process lifecycle's counters and registry.
package androidx.lifecycle;

public class M_2 implements LifecycleOwner {
    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }
}
