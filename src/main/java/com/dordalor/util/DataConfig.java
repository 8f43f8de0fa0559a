package com.dordalor.util;

import java.util.HashMap;

/**
 * Config values cached for one session.
 */
public class DataConfig {
    private static final HashMap<String, Object> values = new HashMap<>();

    public static void clear() {
        values.clear();
    }
}
