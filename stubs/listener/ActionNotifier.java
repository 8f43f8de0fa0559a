// Stand-in for a library's action notifier: tells its listener that an action happened.
package listener;

public interface ActionNotifier {
    interface Listener {
        void onAction();
    }
}
