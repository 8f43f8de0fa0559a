// Stand-in for the maker's helper module: runs Callables on background threads and calls back on the main looper.
package com.helper.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    private static TaskRunner instance;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskRunner");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public interface CallbackWithError extends Callback<Object> {
        void onError(Exception e);
    }

    public static synchronized TaskRunner getInstance() {
        if (instance == null) {
            instance = new TaskRunner();
        }
        return instance;
    }

    public <R> void executeAsync(Callable<? extends R> callable, Callback<? super R> callback) {
        executor.execute(() -> {
            try {
                R result = callable.call();
                handler.post(() -> callback.onComplete(result));
            } catch (Exception e) {
                e.printStackTrace();
                handler.post(callback instanceof CallbackWithError
                        ? () -> ((CallbackWithError) callback).onError(e) : () -> runCallback(callback));
            }
        });
    }

    public static void runCallback(Callback callback) {
        callback.onComplete(null);
    }

    public static void dispatchCallback(CallbackWithError callback) {
        callback.onComplete(null);
    }

    public static Object runCallable(Callable callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
