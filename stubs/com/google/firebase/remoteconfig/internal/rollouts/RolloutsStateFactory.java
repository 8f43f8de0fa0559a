// Stand-in for Firebase Remote Config (not served): makes the rollouts state of a config.
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;

public interface RolloutsStateFactory {
    RolloutsState getActiveRolloutsState(ConfigContainer configContainer) throws FirebaseRemoteConfigException;
}
