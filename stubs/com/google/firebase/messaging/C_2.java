// Stand-in for a renamed firebase-messaging internal (C_2): a queue of strings kept in SharedPreferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class C_2 {
    public final SharedPreferences a;
    public final String b;
    public final String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();

    public C_2(SharedPreferences prefs, String key, String separator) {
        a = prefs;
        b = key;
        c = separator;
    }
}
