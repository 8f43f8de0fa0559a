// Stand-in for a library's session: a run of steps that can be cancelled, with a callback told of each step.
package session;

public interface Session {
    void cancel();

    interface Step {
        void finish();

        void proceed();
    }

    interface Callback {
        void onStateChanged(Step step, Session session);
    }
}
