package com.pelvivik.util;

/**
 * Runs the PDF module's callbacks.
 */
public class PDFTaskRunner {

    public interface CallbackWithError {
        void onComplete(Object result);

        void onError(Exception e);
    }

    /** Completes the callback with no result. */
    public static void deliverCallback(CallbackWithError callback) {
        callback.onComplete(null);
    }
}
