// Stand-in for firebase-messaging's SharedPreferencesQueue: a queue of strings kept in SharedPreferences.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public class SharedPreferencesQueue {
    public SharedPreferences sharedPreferences;
    public String queueName;
    public String itemSeparator;
    public final ArrayDeque<String> internalQueue = new ArrayDeque<>();
}
