// Stand-in for Firebase Remote Config (not served): publishes the rollouts state of each activated config.
package publishing;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.b_2;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public class RolloutsPublisher {
    public final Set<RolloutsStateSubscriber> subscribers = new CopyOnWriteArraySet<>();
    public StateFactory stateFactory;
    public Executor executor;

    public interface StateFactory {
        RolloutsState createState(b_2 container) throws FirebaseRemoteConfigException;
    }
}
