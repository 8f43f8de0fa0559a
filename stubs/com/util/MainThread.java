// Stand-in for the maker's util module: runs a block on the main thread.
package com.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    public static void run(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            new Handler(Looper.getMainLooper()).post(block);
        }
    }
}
