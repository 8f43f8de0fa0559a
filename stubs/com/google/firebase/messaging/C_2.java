// Stand-in for a renamed firebase-messaging internal (C_2): a queue of strings kept in SharedPreferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class C_2 {
    public SharedPreferences a;
    public String b;
    public String c;
    public final ArrayDeque<String> d = new ArrayDeque<>();
}
