// Stand-in for a renamed activity-library internal (androidx.activity.n_2): the fully-drawn reporter's state.
package androidx.activity;

import kotlin.jvm.functions.Function0;

public class n_2 {
    public final Object c = new Object();
    public boolean e;
    public int d;
    public boolean f;
    public Function0<?> b;

    public void a() {
        f = true;
    }
}
