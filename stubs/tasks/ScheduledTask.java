// Stand-in for a library type named only in an import (tasks.ScheduledTask): a task that runs when executed.
package tasks;

public abstract class ScheduledTask implements Runnable {

    public static void execute(ScheduledTask task) {
        task.run();
    }
}
