// Stand-in for Firebase Remote Config (not served): publishes the rollouts state of each activated config.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public class RolloutsStateSubscriptionsHandler {
    public final Set<RolloutsStateSubscriber> subscribers = new CopyOnWriteArraySet<>();
    public RolloutsStateFactory rolloutsStateFactory;
    public Executor executor;
}
