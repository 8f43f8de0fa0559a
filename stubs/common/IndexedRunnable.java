// Stand-in for a library's runnable: marks its flag when it runs, as a cancellation listener does.
package common;

import java.util.concurrent.atomic.AtomicBoolean;

public class IndexedRunnable implements Runnable {
    private final AtomicBoolean flag;

    public IndexedRunnable(AtomicBoolean flag, int index) {
        this.flag = flag;
    }

    @Override
    public void run() {
        flag.set(true);
    }
}
