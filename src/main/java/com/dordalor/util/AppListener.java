package com.dordalor.util;

public interface AppListener {

    /**
     * Told which way a list scrolls, so the host can hide or show its bars.
     */
    interface SlideListener {
        void onSlideUp();

        void onSlideDown();
    }
}
